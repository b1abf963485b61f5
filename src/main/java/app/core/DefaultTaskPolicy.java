/*
 * Shared TaskPolicy whose reset does nothing and whose priority is always zero.
 */
package app.core;

public final class DefaultTaskPolicy implements TaskPolicy {
    public static final DefaultTaskPolicy INSTANCE = new DefaultTaskPolicy();

    @Override
    public void onReset() {
        // nothing
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
