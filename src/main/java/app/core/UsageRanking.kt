package app.core

import org.koin.core.context.GlobalContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The latest usage ranking, from UsageAnalyticsManager.uploadUsageReport: the apps and shortcuts
 * used most in the last 30 days, most used first. The manager reaches it through its
 * ListenerRegistry (`scheduler`); `syncReports` then tells the registry's listeners that these
 * items changed.
 */
object UsageRanking {
    private val ranked = CopyOnWriteArrayList<LauncherItem>()

    /** The ranked items, most used first. */
    val items: List<LauncherItem> get() = synchronized(this) { ArrayList(ranked) }

    /**
     * Keeps [list] as the new ranking; with [notify] the registry's listeners hear it at once. Two
     * reports finishing together each leave a whole ranking, never both mixed.
     */
    @Synchronized
    fun uploadReports(list: List<LauncherItem>, notify: Boolean) {
        ranked.clear()
        ranked.addAll(list)
        if (notify) GlobalContext.get().get<ListenerRegistry>().onChanged(emptyList(), items, emptyList())
    }
}

/** Items left out of the usage ranking. */
class HiddenItems(private val items: () -> List<LauncherItem>) {
    fun excluded(): List<LauncherItem> = items()
}

val ListenerRegistry.scheduler: UsageRanking get() = UsageRanking

/** Tells the registry's listeners that the ranked items changed (their usage was stored anew). */
suspend fun ListenerRegistry.syncReports() {
    onChanged(emptyList(), UsageRanking.items, emptyList())
}

/** The shortcuts the user left out of suggestions (flag 2). */
fun ListenerRegistry.hidden(): HiddenItems =
    HiddenItems { GlobalContext.get().get<WorkspaceModel>().getWorkspaceItems().filter { !it.isActive() } }

/** The apps hidden from the app list. */
fun HomePromotion.hidden(): HiddenItems =
    HiddenItems { UsageReport.Workspace(GlobalContext.get().get()).screens.filterNotNull().filter { !it.isEnabled() } }
