package dralalio.launcher;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.core.SpacedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A Sesame suggestion's placeholder icon: a rounded square of its colour, corners left clear. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceholderIconTest {
    @Test
    public void fillsItsBoundsWithRoundedCorners() {
        SpacedItem icon = new SpacedItem(Color.GRAY);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 100, 100);
        icon.draw(new Canvas(bitmap));

        assertEquals(Color.GRAY, bitmap.getPixel(50, 50));
        assertEquals(Color.GRAY, bitmap.getPixel(50, 1));
        // The corner radius is a quarter of the side, so the corner itself stays empty.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
    }
}
