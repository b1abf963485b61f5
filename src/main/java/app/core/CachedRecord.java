package app.core;

/** The icon pack record app icons are loaded with (AppInfoLoader): its package name. */
public final class CachedRecord {
    public final String name;

    public CachedRecord(String name) {
        this.name = name;
    }
}
