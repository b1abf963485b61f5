/*
 * Builds ShadowDrawables whose blur radius, offsets and color come from integer resources and a
 * theme attribute. create loads an icon resource through DrawableHelper and passes it on to
 * createShadow.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

import java.util.Objects;

public final class ShadowDrawableFactory {

    public ShadowDrawableFactory(DefaultConstructorMarker marker) {
    }

    public static ShadowDrawable create(ShadowDrawableFactory companion, int iconId, Context context, float f, int mask) {
        float f2 = (float) 1;
        // Bit 4 of mask makes f fall back to 1, so the shadow color's alpha is used unchanged.
        if ((mask & 4) != 0) {
            f = f2;
        }
        Objects.requireNonNull(companion);
        Object helperCompanion = DrawableHelper.Companion;
        Drawable load = DrawableHelper.load(context, iconId);
        return companion.createShadow(load, context, f);
    }

    public final ShadowDrawable createShadow(Drawable drawable, Context context, float f) {
        Resources resources = context.getResources();
        int radius = resources.getInteger(R.integer.shadow_radius);
        int dx = resources.getInteger(R.integer.shadow_dx);
        int dy = resources.getInteger(R.integer.shadow_dy);
        // The shadow color comes from the theme attribute and falls back to 0 when the attribute
        // is not set. The TypedArray is recycled even if reading it throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.shadowColorOnWallpaper});
        Integer color;
        try {
            color = Integer.valueOf(obtainStyledAttributes.getColor(0, 0));
        } finally {
            obtainStyledAttributes.recycle();
        }
        int intValue = color.intValue();
        Objects.requireNonNull(LauncherApplication.Companion);
        // The drawable's strictMode is the negation of LauncherApplication.strictMode.
        return new ShadowDrawable(drawable, radius, dx, dy, intValue, f, !LauncherApplication.strictMode);
    }
}
