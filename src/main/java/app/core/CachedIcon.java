package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;

import dralalio.launcher.R;

/**
 * The app's icon settings and icon drawing: the icon shape the user picked (preference
 * ICON_SHAPE), the work-profile badge of an icon, and drawing an icon into a bitmap of the
 * launcher's icon size.
 */
public final class CachedIcon {
    public static final Companion Companion = new Companion();
    public static final String KEY_ICON_SHAPE = "dralalio.launcher.key.ICON_SHAPE";
    /** Launcher icon edge in dp. */
    public static final int ICON_SIZE_DP = 48;

    /** The icon shapes the user can choose from; SYSTEM keeps the shape the system gives. */
    public enum Shape {
        SYSTEM(R.string.icon_shape_system),
        CIRCLE(R.string.icon_shape_circle),
        SQUIRCLE(R.string.icon_shape_squircle),
        ROUNDED_SQUARE(R.string.icon_shape_rounded_square),
        SQUARE(R.string.icon_shape_square);

        public final int summaryRes;

        Shape(int summaryRes) {
            this.summaryRes = summaryRes;
        }

        /** The outline of this shape in a square of the given edge; null for SYSTEM. */
        public Path outline(float size) {
            Path path = new Path();
            RectF bounds = new RectF(0, 0, size, size);
            switch (this) {
                case CIRCLE:
                    path.addOval(bounds, Path.Direction.CW);
                    return path;
                case SQUIRCLE:
                    path.addRoundRect(bounds, size * 0.32f, size * 0.32f, Path.Direction.CW);
                    return path;
                case ROUNDED_SQUARE:
                    path.addRoundRect(bounds, size * 0.16f, size * 0.16f, Path.Direction.CW);
                    return path;
                case SQUARE:
                    path.addRect(bounds, Path.Direction.CW);
                    return path;
                default:
                    return null;
            }
        }
    }

    /** Whether icons of other profiles get their profile's badge. */
    public enum TintMode {
        NONE,
        USER_BADGE
    }

    public final Context context;
    public final SharedPreferences preferences;
    public final UserCache userCache;
    private final TintHelper tintHelper = new TintHelper();
    private final BitmapProvider bitmapProvider = new BitmapProvider();

    public CachedIcon(Context context, SharedPreferences preferences, UserCache userCache) {
        this.context = context;
        this.preferences = preferences;
        this.userCache = userCache;
    }

    /** The shape stored under ICON_SHAPE; an unknown or missing value means SYSTEM. */
    public Shape currentShape() {
        String name = preferences.getString(KEY_ICON_SHAPE, null);
        if (name != null) {
            for (Shape shape : Shape.values()) {
                if (shape.name().equals(name)) {
                    return shape;
                }
            }
        }
        return Shape.SYSTEM;
    }

    public int shapeSummaryRes(Shape shape) {
        return shape.summaryRes;
    }

    public TintHelper getTintHelper() {
        return tintHelper;
    }

    public TintMode getTintMode() {
        return TintMode.USER_BADGE;
    }

    public BitmapProvider getBitmapProvider() {
        return bitmapProvider;
    }

    /**
     * Clips the view (an avatar or icon image) to the icon shape the user picked; SYSTEM and
     * CIRCLE give a circle, the rounded shapes a round rectangle of the same corner radius as
     * their icons.
     */
    public void clipToShape(android.view.View view) {
        final Shape shape = currentShape();
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View v, android.graphics.Outline outline) {
                int size = Math.min(v.getWidth(), v.getHeight());
                switch (shape) {
                    case SQUIRCLE:
                        outline.setRoundRect(0, 0, size, size, size * 0.32f);
                        break;
                    case ROUNDED_SQUARE:
                        outline.setRoundRect(0, 0, size, size, size * 0.16f);
                        break;
                    case SQUARE:
                        outline.setRect(0, 0, size, size);
                        break;
                    default:
                        outline.setOval(0, 0, size, size);
                        break;
                }
            }
        });
        view.setClipToOutline(true);
    }

    /** The screen density in dpi that icons are drawn for. */
    public int getDensity() {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Marks an icon with the badge of the profile it belongs to. */
    public final class TintHelper {
        /**
         * Returns the icon with the badge of user's profile when that profile is not this
         * process's own; the description is the label a screen reader gets for the badged icon.
         */
        public Drawable tint(Drawable drawable, UserKey user, String description, TintMode mode) {
            UserHandle handle = user == null ? null : user.user;
            if (mode != TintMode.USER_BADGE || handle == null || handle.equals(userCache.myUser)) {
                return drawable;
            }
            return userCache.packageManager.getUserBadgedIcon(drawable, handle);
        }
    }

    /** Draws icons into bitmaps of the launcher's icon size. */
    public final class BitmapProvider {
        /**
         * Draws the drawable into a square bitmap of ICON_SIZE_DP at the given dpi. With
         * applyShape an adaptive icon is cut to the chosen shape, other icons keep their outline
         * and are fitted inside the square with their aspect ratio kept.
         */
        public Bitmap createBitmap(Drawable drawable, BitmapConfig config, int densityDpi, boolean applyShape) {
            int size = Math.max(1, Math.round(ICON_SIZE_DP * densityDpi / 160f));
            Bitmap bitmap = Bitmap.createBitmap(size, size, config.config);
            Canvas canvas = new Canvas(bitmap);
            Rect oldBounds = new Rect(drawable.getBounds());
            Path outline = applyShape ? currentShape().outline(size) : null;
            boolean adaptive = Build.VERSION.SDK_INT >= 26 && drawable instanceof AdaptiveIconDrawable;
            if (outline != null && adaptive) {
                canvas.clipPath(outline);
                // The adaptive drawable itself extends its layers 25% beyond its bounds on every side.
                drawable.setBounds(0, 0, size, size);
            } else {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (width <= 0 || height <= 0) {
                    drawable.setBounds(0, 0, size, size);
                } else {
                    float scale = Math.min(size / (float) width, size / (float) height);
                    int w = Math.round(width * scale);
                    int h = Math.round(height * scale);
                    int left = (size - w) / 2;
                    int top = (size - h) / 2;
                    drawable.setBounds(left, top, left + w, top + h);
                }
            }
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
            return bitmap;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** The icon stored as encoded image bytes, or null when there are none or they don't decode. */
        public IconBitmap create(byte[] data) {
            if (data == null || data.length == 0) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap == null ? null : new IconBitmap(bitmap);
        }
    }
}
