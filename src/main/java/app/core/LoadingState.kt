package app.core

/**
 * The loading state a ComponentProvider hands out as its store and a DataLoadListener receives
 * with each loaded item; a section's rows share one (loading: whether their items still load).
 */
class LoadingState(@JvmField val loading: Boolean)
