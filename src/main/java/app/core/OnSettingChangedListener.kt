package app.core

/**
 * Hears the launcher settings change: the items they hold, or the settings of a change set.
 */
interface OnSettingChangedListener {
    fun onItemsChanged(added: List<LauncherItem>, removed: List<LauncherItem>, updated: List<LauncherItem>)

    fun onSettingsChanged(
        changeSet: ItemChangeSet,
        items: List<LauncherItem>,
        otherItems: List<LauncherItem>,
        collection: Collection<LauncherItem>,
        otherCollection: Collection<LauncherItem>,
        changedFlags: Boolean
    )
}
