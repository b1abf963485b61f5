package app.core;

/**
 * Koin type that ModuleInitializer binds through FileFactory, as a singleton. No code asks for it
 * or calls a member of it, so it holds nothing.
 */
public final class ModuleHolderTypeface {
}
