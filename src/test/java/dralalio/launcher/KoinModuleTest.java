/*
 * Checks the Koin graph that KoinInitializer.create builds from the application, together with the
 * icon helpers and the purchase promotion it provides. Tests that create the graph start it
 * globally, so GlobalContext is stopped after each test. The png helper writes real PNG bytes,
 * which the icon tests decode and measure by size.
 */
package dralalio.launcher;

import static dralalio.launcher.TestSupportKt.koinGet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.core.AnalyticsLogger;
import app.core.AppIconLoader;
import app.core.BitmapConfig;
import app.core.CachedIcon;
import app.core.ClockSettings;
import app.core.ContextHolder;
import app.core.FontRegistry;
import app.core.HomePromotion;
import app.core.HomeRestarter;
import app.core.IconBitmap;
import app.core.UserCache;
import dralalio.launcher.core.startup.KoinInitializer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;

/** The app's Koin module as KoinInitializer starts it, and the objects its bindings build. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // stored icons decode as on a device
@RunWith(RobolectricTestRunner.class)
public class KoinModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void startedModuleSharesTheHomeBusAndReadsThePreferences() {
        // Builds the graph the same way the app starts it, from the application.
        Koin koin = new KoinInitializer().create(app);
        // The one binding created at start wraps the application context.
        assertSame(app, koinGet(koin, ContextHolder.class).context);
        // FontRegistry and HomeRestarter name one home-activity bus.
        HomeRestarter restarter = koinGet(koin, HomeRestarter.class);
        assertSame(restarter, koinGet(koin, FontRegistry.class));
        // AnalyticsLogger is bound once, so two lookups return the same object.
        assertSame(koinGet(koin, AnalyticsLogger.class), koinGet(koin, AnalyticsLogger.class));
        SharedPreferences prefs = koinGet(koin, SharedPreferences.class);
        // commit writes synchronously, so ClockSettings sees the hidden clock at once and keeps
        // minute updates off.
        prefs.edit().putBoolean("dralalio.launcher.key.SHOW_CLOCK", false).commit();
        assertFalse(koinGet(koin, ClockSettings.class).getMinuteUpdates().isEnabled());
    }

    @Test
    public void iconShapeFallsBackToSystemAndStoredIconsDecode() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("icons", Application.MODE_PRIVATE);
        CachedIcon icons = new CachedIcon(app, prefs, new UserCache(app, null));
        // An unknown shape name falls back to SYSTEM rather than failing.
        prefs.edit().putString(CachedIcon.KEY_ICON_SHAPE, "HEXAGON").commit();
        assertEquals(CachedIcon.Shape.SYSTEM, icons.currentShape());
        prefs.edit().putString(CachedIcon.KEY_ICON_SHAPE, "CIRCLE").commit();
        // A known name such as "CIRCLE" maps to its own summary string.
        assertEquals(R.string.icon_shape_circle, icons.shapeSummaryRes(icons.currentShape()));

        // Both null and bytes that are not an image yield null instead of throwing.
        assertNull(CachedIcon.Companion.create(null));
        assertNull(CachedIcon.Companion.create(new byte[] {1, 2, 3}));
        // A 6 by 4 PNG decodes to a bitmap 6 pixels wide.
        IconBitmap stored = CachedIcon.Companion.create(png(6, 4));
        assertEquals(6, stored.bitmap.getWidth());

        // A 48 dp icon at 480 dpi is 144 px square.
        Bitmap drawn = icons.getBitmapProvider().createBitmap(new ColorDrawable(Color.RED), BitmapConfig.DEFAULT, 480, true);
        assertEquals(144, drawn.getWidth());
        assertEquals(144, drawn.getHeight());
    }

    @Test
    public void iconLoaderTakesTheUriPictureElseALetterTile() throws Exception {
        AppIconLoader loader = new AppIconLoader(app);
        File file = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(7, 5));
        }
        // A readable file URI wins, so the icon has the picture's intrinsic width of 7 rather than
        // a tile size.
        Drawable fromUri = loader.createIcon(Uri.fromFile(file).toString(), "Mail", "no.such.app");
        assertEquals(7, fromUri.getIntrinsicWidth());

        // The tile size is 48 dp converted with the test display density and rounded.
        int tile = Math.round(48 * app.getResources().getDisplayMetrics().density);
        // A URI to a missing file falls back to a letter tile of that size, because the package
        // name matches no installed app.
        Drawable letter = loader.createIcon(Uri.fromFile(new File(file.getPath() + ".gone")).toString(), "Mail", "no.such.app");
        assertEquals(tile, letter.getIntrinsicWidth());
    }

    @Test
    public void homePromotionOpensThePurchaseScreenWithItsOrigin() {
        Koin koin = new KoinInitializer().create(app);
        HomePromotion promotion = koinGet(koin, HomePromotion.class);
        View view = new View(app);
        // The origin passed here, 3, must come back as the intent's origin extra.
        new HomePromotion.QuickPurchaseClickHandler(true, promotion, 3).invoke(view);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("dralalio.launcher.purchase.ui.PurchaseProActivity", started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("origin", -1));
        // The view's context is the application, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Encodes a solid blue bitmap of the given size as PNG bytes; PNG is lossless, so the quality
     * of 100 has no effect.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
