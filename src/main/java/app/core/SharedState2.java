/*
 * Static caches and an enabled switch shared process-wide, initially off.
 */
package app.core;

public final class SharedState2 {
    public static ShellSession secondaryCache;
    public static SessionCache primaryCache;
    public static boolean enabled = false;
}
