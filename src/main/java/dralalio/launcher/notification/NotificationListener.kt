/*
 * Keeps an in-memory registry of the device's active notifications, grouped by package and user,
 * and drives a media session tracker and an optional silent-notification summary batch from it.
 * Every system callback runs its work inline when Platform.directCallbacks is true and otherwise
 * posts the same work to the main-looper handler. Connecting rebuilds the registry and hands it to
 * any registered observer. Each post is wrapped with a ChannelInfo built from the ranking, can be
 * taken by the SummaryBatch, and otherwise enters the registry; removals look the wrapper up by
 * package, user and key. Ranking updates are held as pending until an observer can receive them,
 * and preference or settings changes open or close the batch.
 */
package dralalio.launcher.notification

import android.content.SharedPreferences
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import androidx.startup.AppInitializer
import app.core.Analytics
import app.core.ItemChangeSet
import app.core.LauncherItem
import app.core.LauncherSettings
import app.core.NotificationGroupRegistry
import app.core.LauncherNotification
import app.core.OnSettingChangedListener
import app.core.UserKey
import app.core.Platform
import app.core.ChannelInfo
import app.core.RemoteConfig
import app.core.SummaryBatch
import app.core.MediaSessionTracker
import app.core.logException
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.core.startup.KoinInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

/**
 * The shared connected instance and the observer live in the companion object, so other code
 * reaches this service through them rather than through a reference to the service.
 */
class NotificationListener :
    NotificationListenerService(),
    MediaSessionManager.OnActiveSessionsChangedListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    OnSettingChangedListener {
    /**
     * Koin lazies resolve on first .value, so none of them may be read before onCreate's setup has
     * run KoinInitializer.
     */
    private val workScopeLazy = inject<CoroutineScope>()
    val mainHandler = Handler(Looper.getMainLooper())
    private val preferencesLazy = inject<SharedPreferences>()
    private val settingsLazy = inject<LauncherSettings>()
    private val remoteConfigLazy = inject<RemoteConfig>()
    private val analyticsLazy = inject<Analytics>()
    /**
     * Assigned in onCreate, possibly inside a posted block, so reading it before that block has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var summaryController: MediaSessionTracker
    @JvmField val groupRegistry = NotificationGroupRegistry()
    /**
     * findWrapper overwrites this key's name and user on every call instead of allocating a new
     * key for each lookup.
     */
    private val notificationKey = UserKey()

    /**
     * Non-null only while batching is enabled; updateSummaryState creates and closes it, and
     * onDestroy closes it with false.
     */
    var summaryBatch: SummaryBatch? = null
    /**
     * Latest map from a post or a ranking update; a post that carries no map reuses this one.
     */
    private var currentRankingMap: RankingMap? = null
    /**
     * Set on every ranking update and cleared only after processRankingUpdate has actually walked
     * the registry.
     */
    private var rankingPending = false
    lateinit var settings: ItemChangeSet
    private var connected = false
    private var active = true
    /**
     * One Ranking reused for every lookup: RankingMap.getRanking fills it in place, so it only
     * holds the values from the most recent call.
     */
    private var ranking = Ranking()

    override fun onCreate() {
        super.onCreate()
        val app = applicationContext
        val appInitializer = AppInitializer.getInstance(app)
        // Both branches do the same setup in the same order; Koin must be initialized before any
        // injected value is read.
        if (Platform.directCallbacks) {
            appInitializer.initializeComponent(KoinInitializer::class.java)
            LauncherApplication.initialize(app)
            preferencesLazy.value.registerOnSharedPreferenceChangeListener(this)
            summaryController = MediaSessionTracker(this, mainHandler)
            settingsLazy.value.listeners.add(this)
            settings = settingsLazy.value.changeSet
        } else {
            mainHandler.post {
                appInitializer.initializeComponent(KoinInitializer::class.java)
                LauncherApplication.initialize(app)
                preferencesLazy.value.registerOnSharedPreferenceChangeListener(this)
                summaryController = MediaSessionTracker(this, mainHandler)
                settingsLazy.value.listeners.add(this)
                settings = settingsLazy.value.changeSet
            }
        }
    }

    override fun onDestroy() {
        // Read before super.onDestroy so the same branch choice is used for the teardown that
        // follows.
        val forceFlag = !Platform.directCallbacks
        super.onDestroy()
        if (forceFlag) {
            mainHandler.post {
                val preferences = preferencesLazy.value
                preferences.unregisterOnSharedPreferenceChangeListener(this@NotificationListener)
                // Closed with false here, while updateSummaryState closes with true when the
                // setting turns off.
                summaryBatch?.close(false)
                summaryBatch = null
                settingsLazy.value.listeners.remove(this)
                instance = null
            }
        } else {
            val preferences = preferencesLazy.value
            preferences.unregisterOnSharedPreferenceChangeListener(this)
            summaryBatch?.close(false)
            summaryBatch = null
            settingsLazy.value.listeners.remove(this)
            instance = null
        }
    }

    /**
     * Connection order matters: connected is set before loading so addNotification will post
     * wrappers, and the observer gets the full registry before it is attached, which also applies
     * any pending ranking.
     */
    override fun onListenerConnected() {
        super.onListenerConnected()
        if (Platform.directCallbacks) {
            instance = this
            connected = true
            summaryController.register()
            loadActiveNotifications()
            val observer = observer
            if (observer != null) {
                observer.dispatch(groupRegistry)
                attachObserver(observer)
            }
            // False so that reconnecting never logs an enable event to analytics.
            updateSummaryState(false)
        } else {
            mainHandler.post {
                instance = this
                connected = true
                summaryController.register()
                loadActiveNotifications()
                val observer = observer
                if (observer != null) {
                    observer.dispatch(groupRegistry)
                    attachObserver(observer)
                }
                updateSummaryState(false)
            }
        }
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        if (Platform.directCallbacks) {
            instance = null
            connected = false
            // With connected false, removal callbacks that arrive afterwards return early in
            // removeNotificationSafe instead of touching the cleared registry.
            groupRegistry.clear()
            summaryController.release()
        } else {
            mainHandler.post {
                instance = null
                connected = false
                groupRegistry.clear()
                summaryController.release()
            }
        }
    }

    private fun loadActiveNotifications() {
        // rebuild the registry from the currently active notifications
        groupRegistry.clear()
        if (!active) {
            return
        }
        val notifications = activeNotificationsSafe
        if (notifications == null) {
            return
        }
        // The service's current ranking is passed as the map, so it also becomes currentRankingMap
        // for later posts.
        val rankingMap = currentRanking
        for (notification in notifications) {
            addNotification(notification, rankingMap)
        }
    }

    /**
     * SecurityException and OutOfMemoryError are swallowed silently, other exceptions are logged,
     * and every failure yields null, which loadActiveNotifications treats as nothing to load.
     */
    private val activeNotificationsSafe: Array<StatusBarNotification>?
        get() {
            try {
                return activeNotifications
            } catch (e: SecurityException) {
            } catch (e: OutOfMemoryError) {
            } catch (e: Exception) {
                // report unexpected failures
                e.logException()
            }
            return null // no notification
        }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        onNotificationReceived(sbn, null)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        onNotificationReceived(sbn, rankingMap)
    }

    private fun onNotificationReceived(sbn: StatusBarNotification?,
            rankingMap: RankingMap?) {
        if (sbn == null) {
            return
        } else if (Platform.directCallbacks) {
            addNotification(sbn, rankingMap)
        } else {
            mainHandler.post { addNotification(sbn, rankingMap) }
        }
    }

    /**
     * If no map has been seen yet, or the key has no ranking, the notification is dropped. For
     * example, a single-argument post that arrives before any ranking map never reaches the
     * registry.
     */
    private fun addNotification(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        if (rankingMap != null) {
            currentRankingMap = rankingMap
        }

        // get ranking
        val rankingMap1 = currentRankingMap
        if (rankingMap1?.getRanking(sbn.key, ranking) != true) {
            // no ranking
            return
        }

        // create new ranking
        val wh = ChannelInfo(sbn, ranking)
        val wrapper = LauncherNotification(applicationContext, sbn, wh)
        // Wrappers built while disconnected are discarded; loadActiveNotifications rebuilds
        // everything once the listener connects.
        if (connected) {
            postNotification(wrapper)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        removeNotification(sbn, null)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        // The ranking map and reason are not passed on here, so this overload records no dismiss
        // reason.
        removeNotification(sbn, null)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?,
            reason: Int) {
        removeNotification(sbn, reason)
    }

    private fun removeNotification(sbn: StatusBarNotification?, reason: Int?) {
        if (sbn == null) {
            return
        }

        if (Platform.directCallbacks) {
            removeNotificationSafe(sbn, reason)
        } else {
            mainHandler.post { removeNotificationSafe(sbn, reason) }
        }
    }

    private fun removeNotificationSafe(sbn: StatusBarNotification, reason: Int?) {
        if (!connected) {
            return
        }
        // find wrapper
        val wrapper = findWrapper(sbn)

        // remove if found
        if (wrapper != null) {
            dismissNotification(wrapper, reason)
        }
    }

    /**
     * @param sbn The notification to look up.
     * @return The [NotificationWrapper] of the notification
     *         or `null` if the notification was not found.
     */
    fun findWrapper(sbn: StatusBarNotification): LauncherNotification? {
        val packageName = sbn.packageName
        val user = sbn.user
        notificationKey.name = packageName
        notificationKey.user = user
        val set = groupRegistry.getGroup(notificationKey) ?: return null
        val key = sbn.key
        val id = key.hashCode()
        for (wrapper in set.notifications) {
            if (wrapper.keyHash != id) {
                continue
            }
            if (wrapper.key == key) {
                return wrapper
            }
        }
        return null
    }

    /**
     * @param wh The notification whose group is searched.
     * @return The first group summary in the group of [wh], or `null` if the
     *         package holds a single notification or the group holds another
     *         notification that is no summary.
     */
    fun findGroupSummary(wh: LauncherNotification): LauncherNotification? {
        // For example, if the group holds summary S (isGrouped), wh and a non-grouped X, all
        // sharing wh's groupKey, the result is null; with only S and wh it is S. Wrappers with
        // another groupKey are ignored.
        val set = groupRegistry.getGroup(wh.appInfo)
        // With a single notification in the package, there can be no separate summary, so the loop
        // is skipped.
        if (set == null || set.notifications.size == 1) {
            return null
        }

        var childNotification: LauncherNotification? = null
        for (wrapper in set.notifications) {
            if (wh.groupKey == wrapper.groupKey) {
                if (wrapper.isGrouped) {
                    if (childNotification == null) {
                        childNotification = wrapper
                    }
                } else if (wh != wrapper) {
                    return null
                }
            }
        }

        // return first summary of the group
        return childNotification
    }

    /**
     * @param wh The wrapper to post.
     */
    private fun postNotification(wh: LauncherNotification) {
        // If the batch intercepts the wrapper, it owns it: the wrapper is neither added to the
        // registry nor passed to the tracker.
        if (!active) {
            return
        }
        val batch = summaryBatch
        if (batch?.intercept(wh) == true) {
            return
        }
        groupRegistry.add(wh)
        summaryController.updatePlayer(wh, true)
    }

    fun dismissNotification(wrapper: LauncherNotification, reason: Int?) {
        if (!active) {
            return
        }
        if (reason != null) {
            // reasons without a known mapping become 0
            val r = when (reason) {
                1, 2, 3, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19 -> reason
                else -> 0
            }
            // Only the three-argument removal callback supplies a reason, so only those removals
            // mark the wrapper and schedule refreshGroup.
            applyDismissReason(wrapper, r)
        }

        // remove wrapper
        val group = groupRegistry.groups[wrapper.appInfo]
        // invalidate runs only if the wrapper was actually in the group, so a repeated removal
        // leaves the group untouched.
        if (group != null && group.notifications.remove(wrapper)) {
            group.invalidate()
        }
        // dismiss
        summaryController.updatePlayer(wrapper, false)
    }

    private fun applyDismissReason(wrapper: LauncherNotification, reason: Int) {
        wrapper.markDismissed(reason)
        // The refresh runs on the injected scope, so it finishes after dismissNotification has
        // already removed the wrapper from its group.
        workScopeLazy.value.launch {
            refreshGroup(wrapper.appInfo)
        }
    }

    /**
     * Reads summaryController, so it needs onCreate's setup to have run. A session change recorded
     * while no listener was attached is replayed once, and then any pending ranking is applied.
     */
    fun attachObserver(observer: NotificationObserver) {
        groupRegistry.setObserver(observer)
        val controller = summaryController
        controller.listener = observer
        if (controller.needsRefresh) {
            observer.onSessionChanged(controller.lastChange)
            controller.needsRefresh = false
        }
        processRankingUpdate()
    }

    override fun onNotificationRankingUpdate(rankingMap: RankingMap?) {
        super.onNotificationRankingUpdate(rankingMap)

        if (rankingMap == null) {
            return
        }
        if (Platform.directCallbacks) {
            currentRankingMap = rankingMap
            rankingPending = true
            // Without an observer the map just waits as pending; attachObserver applies it later.
            if (observer != null) {
                processRankingUpdate()
            }
        } else {
            mainHandler.post {
                currentRankingMap = rankingMap
                rankingPending = true
                if (observer != null) {
                    processRankingUpdate()
                }
            }
        }
    }

    /**
     * Each wrapper whose ranking yields a different ChannelInfo is replaced by a copy carrying the
     * new info. The copies are collected first and posted after the loops, so postNotification's
     * registry adds never run while the groups are being iterated. Reposts still pass through the
     * summary batch.
     */
    private fun processRankingUpdate() {
        var map: RankingMap? = null
        if (rankingPending && active &&
            currentRankingMap.also { map = it } != null) {

            val updated = mutableListOf<LauncherNotification>()
            groupRegistry.groups.values.forEach { group ->
                group.notifications.forEach { wrapper ->
                    val key = wrapper.key
                    if (map?.getRanking(key, ranking) != true) {
                        return@forEach
                    }
                    val wh = ChannelInfo(wrapper.statusBarNotification, ranking)
                    if (wrapper.channelInfo == wh) {
                        return@forEach
                    }
                    val newWrapper = LauncherNotification(wrapper, wh)
                    updated.add(newWrapper)
                }
            }
            updated.forEach(this::postNotification)
            // Stays true when the branch is skipped because the listener is inactive or has no
            // map, so a later call can still apply it.
            rankingPending = false
        }
    }

    override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
        if (Platform.directCallbacks) {
            // A null controller list is treated as no active sessions.
            summaryController.updateControllers(controllers ?: emptyList())
        } else {
            mainHandler.post {
                summaryController.updateControllers(controllers ?: emptyList())
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Any other key is ignored; this key is the same one updateSummaryState reads.
        if (key == "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS") {
            updateSummaryState(true)
        }
    }

    /**
     * Returns an empty array rather than null when snooze is unsupported, when the platform
     * returns null, or when any exception is caught; only unexpected exceptions are logged.
     */
    fun getSnoozedNotificationsSafe(): Array<StatusBarNotification> {
        if (!Platform.supportsSnooze) {
            return emptyArray()
        }
        try {
            return snoozedNotifications ?: emptyArray()
        } catch (e: SecurityException) {
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
            // report unexpected failures
            e.logException()
        }
        return emptyArray()
    }

    /**
     * Item changes do not affect notifications, so this callback does nothing.
     */
    override fun onItemsChanged(
        added: List<LauncherItem>,
        removed: List<LauncherItem>,
        updated: List<LauncherItem>) {
    }

    override fun onSettingsChanged(
        changeSet: ItemChangeSet,
        items: List<LauncherItem>,
        otherItems: List<LauncherItem>,
        collection: Collection<LauncherItem>,
        otherCollection: Collection<LauncherItem>,
        changedFlags: Boolean) {
        // Reacts only to the change set captured in onCreate; changes to other sets are ignored.
        if (changeSet == settings) {
            updateSummaryState(true)
        }
    }

    /**
     * @param sendAnalytics Whether to send the changed summary state
     * (enabled or disabled) to analytics.
     */
    private fun updateSummaryState(sendAnalytics: Boolean) {
        if (!Platform.supportsSnooze) {
            return
        }
        // check if the setting is enabled
        val preferences = preferencesLazy.value
        // The result is (preference OR change-set setting) AND the remote flag is not false, so a
        // null flag counts as allowed. For example, preference true with flag null gives enabled,
        // while a false flag disables batching whatever the settings say.
        val enabled = (preferences.getBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false)
                || settings.isBatchingSilentNotifications())
                && remoteConfigLazy.value.getFlag("allow_notification_summary") != false
        if (enabled) {
            // The batch is created or closed only on a state change, so repeated calls in the same
            // state log no duplicate analytics events.
            if (summaryBatch == null) {
                summaryBatch = SummaryBatch(this,
                        sendAnalytics)
                if (sendAnalytics) {
                    analyticsLazy.value
                            .logEvent("notification_summary_enabled")
                }
            }
        } else {
            val batch = summaryBatch
            if (batch != null) {
                batch.close(true)
                if (sendAnalytics) {
                    analyticsLazy.value
                            .logEvent("notification_summary_disabled")
                }
                summaryBatch = null
            }
        }
    }

    /**
     * Works on a copy, then looks the group up again after suspending, and stops if it is gone or
     * empty or the listener is inactive; only wrappers still in the group are re-added and re-sent
     * to the tracker.
     */
    suspend fun refreshGroup(groupKey: UserKey) {
        val notifications = groupRegistry.groups[groupKey]?.notifications ?: return
        val snapshot = ArrayList(notifications)
        val list = withContext(Dispatchers.Default) {
            snapshot
        }
        if (list.isEmpty()) return
        // check group
        val group = groupRegistry.getGroup(groupKey)?.notifications ?: return
        if (!active) return
        for (w in list) {
            if (group.contains(w)) {
                // update registry and summary
                groupRegistry.add(w)
                summaryController.updatePlayer(w, true)
            }
        }
    }

    /**
     * instance is set on connect and cleared on disconnect or destroy. observer is read when the
     * listener connects and when a ranking update arrives.
     */
    companion object {
        @JvmField
        var instance: NotificationListener? = null

        @JvmField
        var observer: NotificationObserver? = null

        /** The connected listener, or null while none is connected. */
        fun getInstance(): NotificationListener? = instance

        /** The app preferences the listener watches (the deferred start registers it there). */
        fun getPreferences(listener: NotificationListener): SharedPreferences = listener.preferencesLazy.value

        /** The launcher settings whose changes the listener follows. */
        fun getMediaSessionHolder(listener: NotificationListener): LauncherSettings = listener.settingsLazy.value
    }
}

/**
 * The launcher's own setting for batching silent notifications, read from the app preferences of
 * the model the change set edits.
 */
private fun ItemChangeSet.isBatchingSilentNotifications(): Boolean =
    model.app.preferences.getBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false)
