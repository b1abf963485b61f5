package app.core

/** The icon cache (it applies the chosen icon pack) under the name the home page injects it by. */
typealias IconPack = IconCache
