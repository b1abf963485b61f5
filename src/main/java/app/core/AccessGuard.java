package app.core;

/**
 * Gate checked before the instance registry is read: while blocked is set, no instance may be
 * handed out.
 */
public final class AccessGuard {
    private AccessGuard() {}

    public static volatile boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }
}
