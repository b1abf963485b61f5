package app.core

/** A suggestion card of the home list under the name the home page gives it; its Args are ActionItemArgs. */
typealias TutorialItem = ActionItem
