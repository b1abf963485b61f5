package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An icon already drawn into a bitmap (a stored custom icon, or one the icon cache rendered).
 */
public class IconBitmap extends BitmapDrawable {
    public final Bitmap bitmap;

    public IconBitmap(Bitmap bitmap) {
        super(null, bitmap);
        this.bitmap = bitmap;
        setFilterBitmap(true);
    }
}
