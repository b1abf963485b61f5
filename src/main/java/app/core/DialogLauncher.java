package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Opens the promotion at once while a screen shows: the purchase screen starts on the main
 * thread instead of a queued dialog.
 */
public final class DialogLauncher implements Runnable {
    public static final Companion Companion = new Companion();

    public final LauncherInitializer launcher;

    public DialogLauncher(LauncherInitializer launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.getProManager().showUpgrade(null, 1);
    }

    public static final class Companion {
        /** Runs the launcher on the main thread, after whatever the caller is doing now. */
        public void launch(LauncherInitializer launcher, DialogLauncher dialogLauncher) {
            new Handler(Looper.getMainLooper()).post(dialogLauncher);
        }
    }
}
