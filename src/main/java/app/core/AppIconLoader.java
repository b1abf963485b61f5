package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * Builds the icon of an item that brings no icon of its own (such as a shortcut from another
 * app): the picture behind its icon URI, else the icon of its app, else a round tile with the
 * first letter of its label.
 */
public final class AppIconLoader {
    public final Context context;

    public AppIconLoader(Context context) {
        this.context = context;
    }

    /** createIcon for an icon URI given as a Uri (a shortcut's stored icon). */
    public Drawable createIcon(Uri iconUri, CharSequence label, String packageName) {
        return createIcon(iconUri == null ? null : iconUri.toString(), label, packageName);
    }

    public Drawable createIcon(String iconUri, CharSequence label, String packageName) {
        if (iconUri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(iconUri))) {
                Drawable icon = in == null ? null : Drawable.createFromStream(in, iconUri);
                if (icon != null) {
                    return icon;
                }
            } catch (Exception ignored) {
                // An unreadable URI falls back to the app icon.
            }
        }
        if (packageName != null) {
            try {
                return context.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
                // An uninstalled app falls back to the letter tile.
            }
        }
        return letterIcon(label);
    }

    /** A round grey tile with the label's first letter in white. */
    public Drawable letterIcon(CharSequence label) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        String text = label == null || label.length() == 0 ? "?" : label.subSequence(0, 1).toString().toUpperCase();
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
