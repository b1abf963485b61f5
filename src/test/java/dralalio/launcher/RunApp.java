/*
 * Launches whichever activity the manifest marks MAIN/LAUNCHER under Robolectric with native
 * graphics, idles the main looper, and writes a screenshot through Screenshots.save. It prints the
 * class and the file path, and asserts nothing beyond the launch and the save succeeding.
 */
package dralalio.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app like a launcher would: resolves the manifest's MAIN/LAUNCHER activity,
 * launches it under Robolectric and saves a screenshot to target/screenshots/launch.png.
 * Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity matches, so a manifest without
        // one fails here with a clear message instead of a NullPointerException.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // visible() attaches the window, so the decor view exists and can be drawn.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        File png = Screenshots.save(activity, "launch");
        System.out.println("Launched " + cls.getName() + "; screenshot: " + png.getAbsolutePath());
    }
}
