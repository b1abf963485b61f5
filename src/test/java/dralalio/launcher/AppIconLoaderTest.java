package dralalio.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import app.core.AppIconLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The icon of an item that brings none: the picture behind its URI, else its app's icon, else a letter tile. */
@RunWith(RobolectricTestRunner.class)
public class AppIconLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void takesTheUriPictureElseALetterTile() throws Exception {
        AppIconLoader loader = new AppIconLoader(app);
        File file = new File(app.getCacheDir(), "icon.png");
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable fromUri = loader.createIcon(Uri.fromFile(file).toString(), "Mail", "no.such.app");
        assertEquals(7, fromUri.getIntrinsicWidth());

        // An unreadable URI and an app that is not installed leave the 48 dp letter tile.
        int tile = Math.round(48 * app.getResources().getDisplayMetrics().density);
        Drawable letter = loader.createIcon(Uri.fromFile(new File(app.getCacheDir(), "gone.png")).toString(), "Mail", "no.such.app");
        assertEquals(tile, letter.getIntrinsicWidth());
    }
}
