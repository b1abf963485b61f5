/*
 * Lists shortcut sources that are not already in shortcutSource, grouped by their holder under one
 * header row per group. On Oreo and later, loadItems gathers shortcut configuration activities for
 * each user profile; on older versions it gathers activities answering ACTION_CREATE_SHORTCUT. It
 * then adds Sesame recent shortcuts and DC records where available, buckets everything into
 * ShortcutGroup instances and flattens them into a ListenerSet. The items and positions of that
 * set then replace this item's state.
 */
package app.core

import android.content.Intent
import dralalio.launcher.R
import dralalio.launcher.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ninja.sesame.lib.bridge.v1.SesameFrontend
import ninja.sesame.lib.bridge.v1.SesameShortcut

class AddShortcutItem(
    context: LauncherInitializer,
    val shortcutSource: HomeList,
    host: BaseFabHost,
    val openSettings: Boolean = false
) : AbstractShortcutItem(context, ItemKey.SHORTCUT_PREVIEW, host = host) {

    private val titleItem = ToolbarState(androidContext().getText(R.string.pref_add_shortcut), false, null, 6)
    /**
     * One IconProvider is shared by every activity item built in loadItems.
     */
    private val helper = IconProvider()

    init {
        context.context.packageManager
    }

    /**
     * Both branches report the click as handled; when openSettings is set, the base click
     * behaviour is skipped entirely.
     */
    override fun onClick(): Boolean {
        if (openSettings) {
            SettingsActivity.start(definition.context, null)
        } else {
            super.onClick()
        }
        return true
    }

    override fun getTitleItem(): ToolbarState = titleItem

    /**
     * All collection runs on Dispatchers.Default, and only the finished list is assigned back to
     * items and positions on the caller's context.
     */
    override suspend fun loadItems() {
        val result = withContext(Dispatchers.Default) {
            val packageToGroup = HashMap<UserKey, ShortcutGroup>()
            val existingShortcuts = shortcutSource.items
            val providers = definition.providers
            val appProvider = providers.appProvider
            val packageManager = appProvider.context.packageManager

            val activityShortcuts = ArrayList<AppItem>()
            if (BuildFlags.atLeastOreo) {
                val ownProfile = appProvider.owner.userCache.myUser
                for (profile in appProvider.owner.userCache.getUserList()) {
                    val isOwnProfile = ownProfile == profile

                    // The index passed to each item is its position within that profile's list, so
                    // numbering restarts at zero for every profile.
                    val profileShortcuts = appProvider.launcherApps.getShortcutConfigActivityList(null, profile)
                    profileShortcuts.forEachIndexed { index, shortcut ->
                        // Other profiles only offer shortcuts of apps targeting API 26 or later
                        if (isOwnProfile || shortcut.applicationInfo.targetSdkVersion >= 26) {
                            activityShortcuts.add(LauncherActivityItem(
                                appProvider.owner, shortcut, index, helper))
                        }
                    }
                }
            } else {
                // A flags value of zero asks PackageManager for no extra matching options.
                val flags = 0
                packageManager.queryIntentActivities(
                    Intent(Intent.ACTION_CREATE_SHORTCUT), flags
                ).forEachIndexed { index, r ->
                    activityShortcuts.add(ActivityInfoItem(
                        appProvider.owner,
                        r.activityInfo,
                        packageManager,
                        index,
                        helper
                    ))
                }
            }

            // With Sesame installed, the config's enabled DCs are used, plus recent shortcuts when
            // integration is enabled. Otherwise only unsettable DCs are used, and only once
            // appProvider is ready. The whole combined list then passes through filterNot, so
            // anything already in shortcutSource is dropped.
            val allSources = if (providers.sesame.isInstalled()) {
                val sesame = providers.sesame
                val recentShortcuts: List<LauncherItem> = if (!sesame.isIntegrationEnabled) {
                    emptyList()
                } else {
                    definition.workspace.getSortedItems()
                        .flatMap { app ->
                            if (app is IconRecord) {
                                SesameFrontend.getRecentComponentShortcuts(app.info.component, true, 20)
                            } else {
                                emptyList<SesameShortcut>()
                            }
                        }
                        .mapNotNull { sesame.shortcutItemFor(it) }
                }

                val dcs: List<LauncherItem> = try {
                    providers.dcRepository.getDCs(providers.config.enabledDCs).map {
                        FabGroupSourceRecord(providers.itemFactory(), it)
                    }
                } catch (e: Exception) {
                    // A failure while loading DCs is reported and yields an empty list, so
                    // activity shortcuts are still offered.
                    ErrorReporter.report(e, null)
                    emptyList()
                }

                activityShortcuts + recentShortcuts + dcs
            } else {
                val dcs: List<LauncherItem> = if (appProvider.isReady()) {
                    try {
                        providers.dcRepository.getUnsettableDCs().map {
                            FabGroupSourceRecord(providers.itemFactory(), it)
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e, null)
                        emptyList()
                    }
                } else emptyList()

                activityShortcuts + dcs
            }.filterNot { existingShortcuts.contains(it) }

            allSources.forEach { item ->
                val pkg = item.holder

                var group = packageToGroup[pkg]
                if (group == null) {
                    // When the index has no entry for a holder, the item is skipped without
                    // creating a group. A later item with the same holder therefore repeats the
                    // lookup and is skipped too.
                    val shortcutInfo = definition.itemIndex.shortcutItemFor(pkg) ?: return@forEach
                    val groupItem = ShortcutGroup(pkg, shortcutInfo)
                    packageToGroup[pkg] = groupItem
                    group = groupItem
                }

                // At most 8 shortcuts are listed per app
                if (group.items.size < 8) {
                    group.items.add(item)
                }
            }

            val list = ListenerSet(definition, 30)
            // These two rows always come first, ahead of every group.
            list.add(ShortcutSourceItem(definition, definition.style.color))
            list.add(DescriptionItem(definition, R.string.pref_add_shortcut, R.string.pref_add_shortcut_description))

            // Groups are ordered by the key of their header item. Each group emits its header and
            // then one preview row per member, tinted with the header's color; a group with 3
            // members adds 4 rows.
            packageToGroup.values.sortedBy { it.packageName }.forEach { group ->
                val rows = ArrayList<ToolbarItem>(group.items.size + 1)
                rows.add(group.shortcutInfo)
                for (shortcut in group.items) {
                    rows.add(ShortcutPreviewItem(definition, shortcut, shortcutSource, callback, group.shortcutInfo.color))
                }
                for (row in rows) {
                    list.add(row)
                }
            }
            list
        }
        items = result.items
        positions = result.positions
    }

    /**
     * Holds the header row built from the indexed item and at most 8 member items, matching the
     * cap applied while grouping.
     */
    inner class ShortcutGroup(user: UserKey, item: LauncherItem) {
        val shortcutInfo = EmptyLabelItem(definition, item)
        val packageName = shortcutInfo.key
        val items = ArrayList<LauncherItem>(8)
    }

    companion object

}
