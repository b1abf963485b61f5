package app.core

/** The app's log facade under the name the home page logs through. */
typealias TagHolder = Logger
