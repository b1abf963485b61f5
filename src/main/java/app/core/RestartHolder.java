package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the home promotion's purchase tasks one at a time on the main thread, and opens the
 * purchase screen when no view is at hand.
 */
public final class RestartHolder {
    public final Context context;
    public final Restarter restarter = new Restarter();

    public RestartHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens the purchase screen from the application; origin names the feature that asked. */
    public void startPurchase(int origin) {
        Intent intent = new Intent().setClassName(context, "dralalio.launcher.purchase.ui.PurchaseProActivity")
                .putExtra("origin", origin)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static final class Restarter {
        public final Runner runner = new Runner();
    }

    /** busy is set while a task waits or runs; it clears once the task has run. */
    public static final class Runner {
        public final AtomicBoolean busy = new AtomicBoolean(false);
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void exec(Runnable task) {
            handler.post(() -> {
                try {
                    task.run();
                } finally {
                    busy.set(false);
                }
            });
        }
    }
}
