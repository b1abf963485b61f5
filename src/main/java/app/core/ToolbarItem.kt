package app.core

/** A row of the add-shortcut page's groups: a group's header or one of its previews. */
typealias ToolbarItem = ListItem
