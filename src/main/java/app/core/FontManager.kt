package app.core

/** The font settings under the name the home page gives them (getFontSet). */
typealias FontManager = FontSettings
