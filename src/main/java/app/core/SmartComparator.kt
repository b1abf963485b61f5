package app.core

/**
 * The "smart" order of items of one kind: the most used first, then by rank, then by sort key
 * (LauncherItem.smartComparator). The model keeps its widget and shortcut lists in this order.
 */
object SmartComparator : Comparator<LauncherItem> by LauncherItem.smartComparator
