package app.core

/** The set the home page gathers changed items in. */
typealias ItemSet<T> = androidx.collection.ArraySet<T>
