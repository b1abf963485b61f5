package app.core

/** A requested suggestion card (its type and its source) under the name the home page gives it. */
typealias TutorialBinding = BindingPair
