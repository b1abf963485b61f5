package app.core;

import com.topjohnwu.superuser.Shell;

/**
 * Stand-in for the root shell library's (libsu, not served) running shell, as SessionCache starts
 * it; the ActionTarget an ActionRunnable hands to its ActionHandler.
 */
public final class ShellSession extends Shell implements ActionTarget {
    /** Shell.NON_ROOT_SHELL or Shell.ROOT_SHELL. */
    public final int status;

    public ShellSession(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
