package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the Sesame bridge library's icon file helpers (not served), which ShortcutIconCache
 * calls: the folder of cached icons, an icon drawn as a bitmap, and the clean-up of stale icons.
 */
public final class IconFiles {
    public static File getIconDir(Context context) {
        File dir = new File(context.getCacheDir(), "sesame_icons");
        dir.mkdirs();
        return dir;
    }

    /** The drawable drawn on a square of sizeDp, or null when it has no size to draw. */
    public static Bitmap toBitmap(Drawable drawable, float sizeDp) {
        int size = Math.round(sizeDp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        if (drawable == null || size <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Deletes the icons whose name starts with prefix and is not among kept. */
    public static void retainIcons(Context context, List<String> kept, String prefix) {
        File[] files = getIconDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(prefix) && !kept.contains(file.getName())) {
                file.delete();
            }
        }
    }
}
