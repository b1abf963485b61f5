package app.core

/**
 * The loading state a ComponentProvider hands out as its store and a DataLoadListener receives
 * with each loaded item. Its callers name it only as a type.
 */
class LoadingState
