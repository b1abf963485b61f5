package app.core;

import com.topjohnwu.superuser.Shell;

/**
 * Stand-in for the root shell library's (libsu, not served) shell builder, kept in
 * SharedState2.primaryCache. Like stubs/com/topjohnwu/superuser/Shell.java it answers as a device
 * without root: every shell it starts is a user shell.
 */
public final class SessionCache {
    public int flags;

    public boolean hasFlags(int mask) {
        return (flags & mask) == mask;
    }

    /** Starts a shell with the given command; while the main shell starts, it becomes the main shell. */
    public ShellSession build(String... command) {
        ShellSession shell = new ShellSession(Shell.NON_ROOT_SHELL);
        if (SharedState2.enabled) {
            SharedState2.secondaryCache = shell;
        }
        return shell;
    }
}
