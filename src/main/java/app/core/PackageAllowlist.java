package app.core;

import java.util.Set;

public final class PackageAllowlist {
    public static final PackageAllowlistCompanion Companion = new PackageAllowlistCompanion();
    /**
     * Filled from PackageAllowlistLoader on first access, then reused.
     */
    public static final LazyValue<Set<String>> packages = CollectionsUtil2.lazy(PackageAllowlistLoader.instance);
}
