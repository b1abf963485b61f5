package app.core;

/**
 * The host that is active while the launcher shows no screen: before the first screen (the
 * controller starts with one) and after exit(). It has no key and no ids, so attaching it keeps it
 * out of the node registry, and two of these compare equal (both keys are null), so exiting twice
 * changes nothing.
 */
public final class DefaultFabHost extends BaseFabHost {
    public DefaultFabHost(LauncherInitializer initializer, BaseFabHost parent) {
        super(initializer, null, new int[0], false, parent);
    }
}
