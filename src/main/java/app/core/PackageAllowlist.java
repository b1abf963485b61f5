/*
 * Exposes a lazily built set of package names, loaded on the first access to packages.
 */
package app.core;

import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PackageAllowlist {
    public static final PackageAllowlistCompanion Companion = new PackageAllowlistCompanion();
    public static final Lazy<Set<String>> packages = LazyKt.lazy(PackageAllowlistLoader.instance);
}
