package app.core;

/** An icon chosen for one app in place of its own (AppInfoLoader.loadIcon): the PNG bytes to use. */
public final class IconOverride {
    public final byte[] iconBytes;

    public IconOverride(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }
}
