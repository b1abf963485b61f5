package app.core

/**
 * The home-activity bus under the name most callers use: it is FontRegistry (recreate requests,
 * activity results, the home activity reference, home events). Koin holds one instance, bound
 * under both names.
 */
class HomeRestarter : FontRegistry()
