package app.core;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * An implementation of {@link Runnable} whose work depends on its kind: kind 0 only reads a
 * receiver field, any other kind stores the current application {@link Context}.
 */
public final class ContextInitTask implements java.lang.Runnable {
    public final int kind;

    /**
     * One shared instance per kind.
     */
    public static final ContextInitTask ALARM_TASK = new ContextInitTask(0);
    public static final ContextInitTask APP_TASK = new ContextInitTask(1);

    /** @param kind The pre-defined task kind. */
    public ContextInitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Only reads the receiver's static field.
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.jAtptGc3KfYpxf3p;
                break;
            }
            default:
                Context previousContext = ShellCharsets.context;
                try {
                    // The static method is invoked with a null receiver. Any failure is swallowed
                    // and the stored context stays unchanged, while a null result is stored as is.
                    Context application = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication", new Class[0])
                            .invoke(null, new Object[0]);

                    ShellCharsets.context = application;
                } catch (Exception e) {
                }
        }
    }
}
