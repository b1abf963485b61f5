package app.core;

/** IconProvider's companion object; it holds no state. */
public final class IconProviderCompanion {
}
