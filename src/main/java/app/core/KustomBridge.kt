package app.core

/** The Kustom variable broadcaster under the name the home page gives it. */
typealias KustomBridge = KustomVariableBroadcaster
