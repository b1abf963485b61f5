package app.core

/** The keys of one App table update, in the order they were added. */
class KeyList<T> : ArrayList<T>()
