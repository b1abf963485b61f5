package app.core;

/**
 * Koin type that ModuleInitializer binds through SettingsFactory, as a factory definition (a new
 * instance for each request). No code asks for it or calls a member of it, so it holds nothing.
 */
public final class SettingsLink {
}
