package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Loads colours and drawables from the app's resources for the current theme (vector drawables
 * included).
 */
public final class DrawableHelper {
    public static final DrawableHelper INSTANCE = new DrawableHelper();
    /** The same object under its Kotlin companion name. */
    public static final DrawableHelper Companion = INSTANCE;

    private DrawableHelper() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable load(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
