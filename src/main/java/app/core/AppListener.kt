package app.core

/** The time ticker under the name the home page gives it: its tick listeners hear every minute. */
typealias AppListener = DateTimeTicker
