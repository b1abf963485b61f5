package app.core;

/** BlurShadowDrawer's companion; no caller reads a member of it. */
public final class BlurShadowDrawerCompanion {
}
