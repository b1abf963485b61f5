package app.core;

/** The companion object of PackageAllowlist; its callers only hold it. */
public final class PackageAllowlistCompanion {
}
