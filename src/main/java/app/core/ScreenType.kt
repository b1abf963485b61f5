package app.core

/** The home list's screens under the name the home page gives them. */
typealias ScreenType = ItemKey
