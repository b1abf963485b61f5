package app.core;

/**
 * Whether the home screen is laid out right to left; HomeActivity sets it in onCreate from the
 * configuration, and inset code swaps start and end with it.
 */
public final class LayoutDirectionState {
    private LayoutDirectionState() {
    }

    public static boolean isRtl;
}
