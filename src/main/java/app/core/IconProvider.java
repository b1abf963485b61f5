/*
 * Builds the drawables shown for shortcuts and actions. Context, Database and UserCache come from
 * Koin through synchronized lazies, so each is resolved on first use; the database and user cache
 * serve only getSavedColor, which feeds the color of tinted and letter icons. createIcon tries a
 * custom Uri first (a content image, or an android.resource icon parsed by loadResourceIcon), then
 * a letter taken from the label, then a framed link icon. getActionIcon and the commonIcon case
 * both go through createTintedIcon, while decorate renders any drawable through the CachedIcon
 * bitmap provider from the root scope.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.SwitchCaseException;

import java.util.List;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

public final class IconProvider implements KoinComponent {
    public static final IconProviderCompanion Companion = new IconProviderCompanion();
    /**
     * IconProvider is not declared a KoinScopeComponent, so these initializers resolve from the
     * root scope; SYNCHRONIZED lets several threads share one resolved value.
     */
    public final Lazy context = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ContextInitializer(this, null, null));
    public final Lazy database = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DatabaseInitializer(this, null, null));
    public final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new UserCacheInitializer(this, null, null));

    /**
     * Maps action to one of three icons and tints it with the color saved under colorName. Each
     * branch also needs the equals test to pass, so a hash match alone picks nothing, and any
     * other action reaches the SwitchCaseException.
     */
    public final Drawable getActionIcon(String action, String colorName) {
        int iconId;
        int hashCode = action.hashCode();
        if (hashCode != 114009) {
            if (hashCode != 3045982) {
                if (hashCode == 96619420 && action.equals("email")) {
                    iconId = R.drawable.ic_mail_outline_white_24dp;
                    return createTintedIcon(AppCompatResources.getDrawable(getContext(), iconId), colorName);
                }
            } else if (action.equals("call")) {
                iconId = R.drawable.ic_phone_24dp;
                return createTintedIcon(AppCompatResources.getDrawable(getContext(), iconId), colorName);
            }
        } else if (action.equals("sms")) {
            iconId = R.drawable.ic_chat_bubble_outline_24dp;
            return createTintedIcon(AppCompatResources.getDrawable(getContext(), iconId), colorName);
        }
        throw new SwitchCaseException(action);
    }

    /**
     * Turns an android.resource Uri into a drawable, reading resources from the package named by
     * the authority. It returns null when the Uri has no authority and throws
     * IllegalArgumentException for the other failures it detects.
     */
    public final Drawable loadResourceIcon(Context launcherContext, Uri uri) {
        String pkg = uri.getAuthority();
        if (pkg == null) {
            return null;
        }
        Context packageContext = launcherContext;
        // For the launcher's own package the given context is reused and createPackageContext is
        // skipped.
        if (!Intrinsics.areEqual(pkg, launcherContext.getPackageName())) {
            try {
                packageContext = launcherContext.createPackageContext(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is tolerated only when StringsKt.startsWith accepts it
                // against the launcher's package name; lookup then continues in the launcher
                // context.
                if (!StringsKt.startsWith(pkg, launcherContext.getPackageName(), false)) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus("Failed to obtain context or unrecognized Uri format for: ", uri), e);
                }
            }
        }
        // One path segment is read as a numeric resource id and two as type and name; any other
        // count, including zero, is rejected.
        int pathSegmentCount = uri.getPathSegments().size();
        int resId;
        if (pathSegmentCount != 1) {
            if (pathSegmentCount != 2) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("Unrecognized Uri format: ", uri));
            }
            // android.resource://package/type/name
            List<String> pathSegments = uri.getPathSegments();
            String authority = uri.getAuthority();
            String type = pathSegments.get(0);
            String name = pathSegments.get(1);
            resId = packageContext.getResources().getIdentifier(name, type, authority);
            if (resId == 0) {
                resId = Resources.getSystem().getIdentifier(name, type, "android");
                if (resId == 0) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus("Failed to find resource id for: ", uri));
                }
            }
        } else {
            // android.resource://package/id
            List<String> pathSegments = uri.getPathSegments();
            try {
                resId = Integer.parseInt(pathSegments.get(0));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("Unrecognized Uri format: ", uri), e);
            }
        }
        // The id is resolved against packageContext, which is the named package or, for the
        // launcher and a tolerated missing package, the launcher context.
        return ContextCompat.getDrawable(packageContext, resId);
    }

    /**
     * The icon drawn as the launcher draws its icons, sizeDp square: cut to the chosen icon shape,
     * or with its own outline when keepOutline is set.
     */
    public final Drawable decorate(Drawable icon, int sizeDp, boolean keepOutline) {
        if (icon == null) {
            return null;
        }
        CachedIcon cache = getKoin().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CachedIcon.class), null, null);
        // Scales the cache density by sizeDp relative to ICON_SIZE_DP, multiplying before dividing
        // so integer division loses less: sizeDp equal to ICON_SIZE_DP keeps the density, and half
        // of it halves the density, rounded down.
        int densityDpi = cache.getDensity() * sizeDp / CachedIcon.ICON_SIZE_DP;
        // The last argument is the inverse of keepOutline, and the resulting bitmap is wrapped in
        // an IconBitmap drawable.
        return new IconBitmap(cache.getBitmapProvider().createBitmap(icon, BitmapConfig.DEFAULT, densityDpi, !keepOutline));
    }

    /** Default-argument form: bit 4 of mask leaves keepOutline false. */
    public static Drawable decorate$default(IconProvider provider, Drawable icon, int sizeDp, boolean keepOutline, int mask) {
        // With mask 4 the caller's keepOutline becomes false; with mask 0 it passes through
        // unchanged.
        return provider.decorate(icon, sizeDp, (mask & 4) == 0 && keepOutline);
    }

    public final Context getContext() {
        return (Context) context.getValue();
    }

    /**
     * A null colorName returns null without touching the database; otherwise the color is looked
     * up by name together with the user's serial number from UserCache.
     */
    public final Integer getSavedColor(String colorName) {
        if (colorName == null) {
            return null;
        }
        Integer rawColor = ((Database) database.getValue()).getColorDao()
                .getColor(colorName, ((UserCache) settings.getValue()).mySerialNumber);
        // a stored value of 0 counts as no saved color
        return rawColor == null || rawColor.intValue() != 0 ? rawColor : null;
    }

    public final Drawable createIcon(Uri customIconUri, CharSequence label, String colorName) {
        ContextCompat.getColor(getContext(), R.color.sesame_shortcut_background_color);
        Drawable drawable;
        if (customIconUri != null) {
            try {
                String scheme = customIconUri.getScheme();
                if (scheme != null) {
                    int hashCode = scheme.hashCode();
                    // A branch is taken only when scheme.equals also matches; any scheme other
                    // than content or android.resource leaves drawable null.
                    if (hashCode != -368816979) {
                        Bitmap readBitmap;
                        if (hashCode == 951530617 && scheme.equals("content")
                                && (readBitmap = MediaStore.Images.Media.getBitmap(getContext()
                                .getContentResolver(), customIconUri)) != null) {
                            // A content Uri is decoded through MediaStore and inset by the same
                            // factor as a plain resource icon.
                            drawable = new InsetBitmapDrawable(readBitmap, 0.9166667f);
                        } else {
                            drawable = null;
                        }
                    } else {
                        Drawable loadedDrawable;
                        if (scheme.equals("android.resource")
                                && (loadedDrawable = loadResourceIcon(getContext(), customIconUri)) != null) {
                            // The commonIcon query flag, false when absent, chooses a tinted
                            // framed icon over a plainly inset one.
                            drawable = customIconUri.getBooleanQueryParameter("commonIcon", false)
                                    ? createTintedIcon(loadedDrawable, colorName)
                                    : new ScaledInsetDrawable(loadedDrawable, 0.9166667f);
                        } else {
                            drawable = null;
                        }
                    }
                } else {
                    drawable = null;
                }
            } catch (Exception | OutOfMemoryError e) {
                drawable = null;
            }
        } else {
            drawable = null;
        }
        if (drawable != null) {
            return drawable;
        }
        // When LabelLetters yields no letter, the framed link icon is used instead.
        Character letterIcon = LabelLetters.firstLetter(label);
        if (letterIcon != null) {
            Integer savedColor = getSavedColor(colorName);
            // A saved color for colorName wins; otherwise the shortcut foreground resource color
            // is used.
            int iconBackgroundColor = savedColor == null
                    ? ContextCompat.getColor(getContext(), R.color.sesame_shortcut_foreground_color)
                    : savedColor.intValue();
            ColorScheme iconColorScheme = new ColorScheme(iconBackgroundColor, true);
            Context context2 = getContext();
            char letter = letterIcon;
            // background is read only after resolve() has run on the scheme built from the chosen
            // color.
            iconColorScheme.resolve();
            int background = iconColorScheme.background;
            return new LetterIconDrawable(context2, letter, background, iconBackgroundColor, null, false, 48);
        }
        // This is the last resort: the diagonal link icon framed in the default foreground and
        // background colors.
        Drawable drawable2 = AppCompatResources.getDrawable(getContext(), R.drawable.ic_link_diagonal);
        int foregroundColor = ContextCompat.getColor(getContext(), R.color.sesame_shortcut_foreground_color);
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.sesame_shortcut_background_color);
        Context context3 = getContext();
        return new FramedIconDrawable(context3, drawable2, foregroundColor, backgroundColor, 0.0f, 16);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final Drawable createTintedIcon(Drawable drawable, String colorName) {
        // Wrapping and mutating keeps the tint from changing other drawables that share this one's
        // constant state.
        Drawable tintedIcon = DrawableCompat.wrap(drawable).mutate();
        Integer savedColor = getSavedColor(colorName);
        int labelColor = savedColor == null
                ? ContextCompat.getColor(getContext(), R.color.sesame_shortcut_foreground_color)
                : savedColor.intValue();
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.sesame_shortcut_background_color);
        // The chosen color, the background and 2.0 go to ensureContrast, and its result, not the
        // raw saved color, becomes the icon color.
        int iconColor = ColorContrast.INSTANCE.ensureContrast(labelColor, backgroundColor, true, 2.0D);
        return new FramedIconDrawable(getContext(), tintedIcon, iconColor, backgroundColor, 0.0f, 16);
    }
}
