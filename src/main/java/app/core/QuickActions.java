package app.core;

/**
 * The quick action of the home screen (a long press on the large FAB, Ctrl+A): the assistant,
 * started as the built-in action of that type.
 */
public final class QuickActions {
    /** The built-in action type of the assistant (see ActiveConfig). */
    public static final int ASSISTANT = 4;

    public final LauncherInitializer launcher;

    public QuickActions(LauncherInitializer launcher) {
        this.launcher = launcher;
    }

    public void open() {
        new ActiveConfig(launcher, ASSISTANT).bindView(launcher, null, null, null);
    }
}
