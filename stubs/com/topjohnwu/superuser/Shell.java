package com.topjohnwu.superuser;

/**
 * Stand-in for the root shell library (libsu), which no registry serves. It answers as a device
 * without root: the app was never granted root, and the shell it hands out is a plain user shell.
 * Only the members the app calls are here.
 */
public abstract class Shell {
    /** Status of a shell that runs without root. */
    public static final int NON_ROOT_SHELL = 0;
    /** Status of a shell that runs as root. */
    public static final int ROOT_SHELL = 1;

    private static final Shell USER_SHELL = new Shell() {
        @Override
        public int getStatus() {
            return NON_ROOT_SHELL;
        }
    };

    /** TRUE when root was granted, FALSE when it was refused, null when not yet known. */
    public static Boolean isAppGrantedRoot() {
        return Boolean.FALSE;
    }

    /** The main shell; asking for it is where root would be requested. */
    public static Shell getShell() {
        return USER_SHELL;
    }

    /** Commands for the main shell; a user shell cannot run what needs root, so they fail. */
    public static Job cmd(String... commands) {
        return new Job();
    }

    public abstract int getStatus();

    public boolean isRoot() {
        return getStatus() >= ROOT_SHELL;
    }

    /** Commands waiting to run on the main shell. */
    public static class Job {
        public Result exec() {
            return new Result();
        }
    }

    /** Hears how a job ended. */
    public interface ResultCallback {
        void onResult(Result out);
    }

    /** How a job ended: here always failed (no root). */
    public static class Result {
        public boolean isSuccess() {
            return false;
        }
    }
}
