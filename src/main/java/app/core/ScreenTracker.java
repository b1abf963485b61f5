package app.core;

/**
 * The host that is active before the launcher shows any screen: it has no key, no parent and no
 * ids, so attaching it keeps it out of the node registry. LauncherInitializer attaches it as the
 * controller's first active screen; ScreenController.start() then moves to the home screen. Two of
 * these compare equal (both keys are null), so moving from one to another changes nothing.
 */
public final class ScreenTracker extends BaseFabHost {
    public ScreenTracker(LauncherInitializer initializer) {
        super(initializer, null, new int[0], false, null);
    }
}
