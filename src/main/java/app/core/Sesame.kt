package app.core

/** The Sesame integration under the name the home page gives it. */
typealias Sesame = SesameIntegration
