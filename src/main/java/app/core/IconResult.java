package app.core;

/** A loaded app icon: its PNG bytes and its icon flags (IconLoader.load). */
public final class IconResult {
    public final Object iconBytes;
    public final int flags;

    public IconResult(Object iconBytes, int flags) {
        this.iconBytes = iconBytes;
        this.flags = flags;
    }
}
