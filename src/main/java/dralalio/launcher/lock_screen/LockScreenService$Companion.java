package dralalio.launcher.lock_screen;

/** The companion of LockScreenService: the connected service, if any. */
public final class LockScreenService$Companion {
    /** The service while the system has it connected, else null. */
    public LockScreenService getInstance() {
        java.lang.ref.WeakReference<LockScreenService> instance = LockScreenService.instance;
        return instance == null ? null : instance.get();
    }
}
