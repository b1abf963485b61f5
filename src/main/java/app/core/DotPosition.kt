package app.core

/** Where a notification dot sits: its item's row and column, and its place in the popup (-1: none yet). */
data class DotPosition(val row: Int, val column: Int, val index: Int = -1)
