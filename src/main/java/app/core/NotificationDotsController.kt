/*
 * Tracks whether the launcher shows notification dots, and keeps the home list's dot-related
 * suggestion cards in step with that preference and with the state of the notification listener
 * service. A boolean preference, cached in dotsEnabled, gates every lookup of a group's
 * notifications. A change to that preference re-posts the three suggestion types to the work
 * scheduler, which then calls this class's isActive and createItem. Events from the listener
 * service come in through dispatch and the observer callbacks and are passed on to every
 * DotsStateListener in listeners. onStart hooks this object into the service and onHidden clears
 * those hooks, while the ViewModel extensions turn a group's notifications into wrapped list items
 * and popup dot rows.
 */
package app.core

import android.content.ComponentName
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.provider.Settings
import android.service.notification.NotificationListenerService
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.notification.NotificationObserver
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair

class NotificationDotsController(
  private val appComponent: AppComponent
) : NotificationObserver, UsageListener, SharedPreferences.OnSharedPreferenceChangeListener,
  SuggestionProvider {
  /**
   * Receivers of key and session changes. They are called in insertion order on the thread that
   * delivers each event, and callers add to this public list directly.
   */
  val listeners = ArrayList<DotsStateListener>()
  private val prefs = appComponent.prefs
  private val context = appComponent.context
  /**
   * Read once here and refreshed only in onSharedPreferenceChanged; every dots check reads this
   * field rather than prefs.
   */
  private var dotsEnabled = readDotsPreference()
  /**
   * Set to true by dispatch and by rebindListener's delayed checks, and reset to
   * isListenerSettled() at the start of each rebindListener call.
   */
  private var listenerBroken = false

  init {
    val lc = appComponent.serviceComponent.lifecycleCallbacks
    // The contains check keeps this object in stopListeners at most once.
    if (!lc.stopListeners.contains(this)) {
      lc.stopListeners.add(this)
    }
    appComponent.prefs.registerOnSharedPreferenceChangeListener(this)
    // Posting both cards at construction lets the scheduler evaluate them against the preference
    // as first read.
    workScheduler.postWork(SuggestionType.NOTIFICATION_ENABLE_DOTS, this)
    workScheduler.postWork(SuggestionType.NOTIFICATION_NO_PERMISSION, this)
  }

  /**
   * Null both when dots are off and when no service instance runs, so callers treat the two cases
   * alike as "no dots".
   */
  fun getGroupDots(key: UserKey): DotsGroup? {
    if (!dotsEnabled) return null
    return NotificationListener.instance?.groupRegistry?.groups?.get(key)
  }

  /**
   * NO_PERMISSION is active when the preference is on but the listener neither runs nor is
   * granted. ENABLE_DOTS is active when dots are on and available but the system badging setting
   * is not 1; the default of 1 means an absent setting counts as on and hides the card.
   * LISTENER_BROKEN is active when the flag is set and the listener is not settled. Any other type
   * throws.
   */
  override fun isActive(type: SuggestionType): Boolean = when (type) {
    SuggestionType.NOTIFICATION_NO_PERMISSION ->
      dotsEnabled && !isListenerAvailable()
    SuggestionType.NOTIFICATION_ENABLE_DOTS ->
      dotsEnabled && BuildFlags.badgingCheck && Settings.Secure.getInt(
        context.contentResolver,
        "notification_badging",
        1
      ) != 1 && isListenerAvailable()
    SuggestionType.NOTIFICATION_LISTENER_BROKEN ->
      listenerBroken && !isListenerSettled()
    else -> throw SwitchCaseException(type)
  }

  /**
   * False only when dots are on and access is granted but no instance runs, the one state in which
   * the service should be running and is not.
   */
  private fun isListenerSettled(): Boolean {
    val instance = NotificationListener.instance
    return instance != null || !dotsEnabled || !isListenerEnabledInSettings()
  }

  /**
   * The setting is matched by substring against both the full and the short flattened component
   * name; a null setting gives false.
   */
  private fun isListenerEnabledInSettings(): Boolean {
    val listeners = Settings.Secure.getString(
      context.contentResolver,
      "enabled_notification_listeners"
    )
    if (listeners != null) {
      val component = ComponentName(context, NotificationListener::class.java)
      if (listeners.contains(component.flattenToString())) {
        return true
      }
      if (listeners.contains(component.flattenToShortString())) {
        return true
      }
    }
    return false
  }

  /**
   * Stricter than isListenerAvailable: it needs both the running instance and the grant in
   * settings.
   */
  fun isListenerRunningAndEnabled(): Boolean {
    val instance = NotificationListener.instance
    return instance != null && isListenerEnabledInSettings()
  }

  /**
   * Either condition is enough, so a running instance counts as available even when the settings
   * string no longer lists it.
   */
  private fun isListenerAvailable(): Boolean =
    NotificationListener.instance != null || isListenerEnabledInSettings()

  /**
   * Accepts the same three types as isActive and throws for any other. Each click builds a fresh
   * DotsViewModel: ENABLE_DOTS and NO_PERMISSION enqueue dialogs, while LISTENER_BROKEN turns dots
   * on directly.
   */
  override fun createItem(type: SuggestionType, args: ActionItemArgs): ActionItem =
    when (type) {
      SuggestionType.NOTIFICATION_ENABLE_DOTS -> ActionItem(
        args,
        R.string.notification_dots_enable_title_long, null, R.string.button_enable, null,
        R.drawable.ic_switch_on_24dp, null, 0, { _: Any?, _: Any? ->
        with(viewModel()) {
          appComponent.dialogManager.enqueue(
            action = EnableDotsAction(this)
          )
        }
      }, DEFAULTS)
      SuggestionType.NOTIFICATION_NO_PERMISSION -> ActionItem(
        args,
        R.string.notification_onboarding_title, null, R.string.button_great, null,
        R.drawable.ic_message_24dp, null, 0, { _: Any?, _: Any? ->
        showOnboardingDialog()
      }, DEFAULTS)
      SuggestionType.NOTIFICATION_LISTENER_BROKEN -> ActionItem(
        args,
        R.string.dialog_notifications_broken_title, null, R.string.dialog_notifications_broken_info_button, null,
        R.drawable.ic_message_24dp, null, 0, { _: Any?, _: Any? ->
        viewModel().setDotsEnabled(true)
      }, DEFAULTS)
      else -> throw SwitchCaseException(type)
    }

  override fun onKeyChanged(key: UserKey, visible: Boolean) {
    for (listener in listeners) {
      listener.onKeyChanged(key, visible)
    }
  }

  override fun onSessionChanged(session: SessionChange?) {
    for (listener in listeners) {
      listener.onSessionChanged(session)
    }
  }

  /**
   * An absent preference reads as false, so dots start off.
   */
  private fun readDotsPreference(): Boolean =
    prefs.getBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", false)

  private fun showOnboardingDialog() {
    with(viewModel()) {
      appComponent.dialogManager.enqueue(
        action = OnboardingDialogAction(this)
      )
    }
  }

  /**
   * Undoes onStart: it clears the static observer and, if the service runs, its registry observer
   * and summary listener.
   */
  override fun onHidden() {
    NotificationListener.observer = null

    val instance = NotificationListener.instance
    if (instance != null) {
      instance.groupRegistry.setObserver(null)
      instance.summaryController.listener = null
    }
  }

  /**
   * Only the preference is written here; dotsEnabled follows when onSharedPreferenceChanged sees
   * the key.
   */
  fun setDotsEnabled(component: ServiceComponent, enabled: Boolean) {
    prefs.setBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", enabled)
    component.threadPool.post(16L, true)
  }

  /**
   * If the listener is already settled, the flag is set to true and the method returns. Otherwise
   * the flag is cleared, and after 10 s on appComponent's scope the check runs again. If the
   * listener is settled by then, the flag is set. If it is still unsettled, the service component
   * is disabled and re-enabled (DONT_KILL_APP keeps the process alive) and a rebind is requested
   * where BuildFlags.rebindSupported allows. After another 10 s the listener is flagged broken and
   * the card is posted.
   */
  private fun rebindListener() {
    listenerBroken = isListenerSettled()
    if (listenerBroken) return

    appComponent.launch {
      delay(10000L)
      if (isListenerSettled()) {
        listenerBroken = true
      } else {
        // Restart the listener service, then wait to see if it works.
        try {
          val component = ComponentName(context, NotificationListener::class.java)
          val pm = context.packageManager
          pm.setComponentEnabledSetting(
            component,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
          )
          pm.setComponentEnabledSetting(
            component,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
          )

          if (BuildFlags.rebindSupported) {
            NotificationListenerService.requestRebind(component)
          }
        } catch (e: RuntimeException) {
          // Failures of the component toggle are reported rather than thrown, so the second wait
          // and the broken flag still follow.
          ErrorReporter.report(e, null)
        }

        delay(10000L)
        listenerBroken = true
        // Posting makes the scheduler call isActive again, which shows the card only while the
        // listener is unsettled.
        workScheduler.postWork(SuggestionType.NOTIFICATION_LISTENER_BROKEN, this@NotificationDotsController)
      }
    }
  }

  /** Wraps a row of the launcher's list with its dots (wrapItem against the launcher's workspace). */
  fun wrap(launcher: LauncherInitializer, item: WrappedItem): WrappedItem =
    ViewModel(launcher.workspace).wrapItem(item)

  /**
   * The item's own dot is its group summary with rank above 1. Other icons in its change set add
   * dots only when they have such a summary and a different holder. Any collected dots give a
   * DottedItem; otherwise a summary alone gives a NotifiedItem, and with neither the unwrapped
   * inner item is returned unchanged. Both wrappers take row and column from a
   * SuggestionViewHolder, or 1 and 0 for anything else.
   */
  fun ViewModel.wrapItem(item: WrappedItem): WrappedItem {
    val self = item.item
    val notification = findNotification(item.item)
    val inner = if (item is ProxyItem) item.inner else item
    val changeSet = changeRegistry.findChangeSet(self, includeUser = true)
    if (changeSet != null) {
      val dots = mutableListOf<Pair<IconRecord, LauncherNotification>>()
      for (change in changeSet.items) {
        val dot = (change as? IconRecord)?.let { icon ->
          findNotification(change)?.takeIf { change.holder != self.holder }
            ?.let { Pair(change, it) }
        } ?: continue
        dots.add(dot)
      }
      if (dots.isNotEmpty()) {
        return if (inner is SuggestionViewHolder) {
          DottedItem(this, inner, notification, dots, inner.row, inner.column)
        } else {
          DottedItem(this, inner, notification, dots, 1, 0)
        }
      }
    }
    return if (notification != null) {
      if (inner is SuggestionViewHolder) {
        NotifiedItem(this, inner, notification, inner.row, inner.column)
      } else {
        NotifiedItem(this, inner, notification, 1, 0)
      }
    } else inner
  }

  // Generate dots if we need to show the popup.
  suspend fun ViewModel.computeDots(item: LauncherItem, position: DotPosition): List<DotsItem> {
    // Callers must pass a negative index; the returned items carry their own indices 0, 1, 2 and
    // so on.
    require(position.index < 0)
    if (item !is IconRecord) return emptyList()
    val groupDots = getGroupDots(item.holder) ?: return emptyList()
    val notifs = groupDots.notifications
    val total = notifs.size
    return if (total >= 2) {
      var prevGroup: String? = null
      var lastGrouped = false
      val list = ArrayList<LauncherNotification>()
      for (index in notifs.indices) {
        val notif = notifs[index]
        val nextGroup = index + 1
        val groupKey = notif.groupKey
        // The look-ahead runs only at the start of each run of equal group keys, so lastGrouped
        // describes the whole run.
        if (prevGroup == null || prevGroup != groupKey) {
          val nextKey = if (total > nextGroup) {
            notifs[nextGroup].groupKey
          } else null
          lastGrouped = nextKey != null && nextKey == groupKey
          prevGroup = groupKey
        }
        // Example: keys A, A, B with rank 1 and isGrouped true, false, false. Index 0 starts run
        // A, whose next key is also A, so lastGrouped is true and the flagged entry is skipped.
        // Index 1 is kept. Index 2 starts run B with no next entry and is kept. The result is 2
        // items, so isSingle is false.
        if (notif.rank > 0 && (!lastGrouped || !notif.isGrouped)) {
          list.add(notif)
        }
      }
      val isSingle = list.size == 1
      // The DotsItems, and with them each notification's viewModel, are built on
      // Dispatchers.Default.
      withContext(Dispatchers.Default) {
        list.mapIndexed { index, notif ->
          DotsItem(this@computeDots, notif, item, notif.viewModel, DotPosition(position.row, position.column, index), emitAnim = false, isSingle)
        }
      }
    } else {
      // Zero or one notification: a lone notification has no matching next key, so only rank applies.
      val first = notifs.firstOrNull() ?: return emptyList()
      // A rank of zero or below hides the only notification.
      if (first.rank <= 0) return emptyList()
      listOf(
        DotsItem(
          this, first, item, withContext(Dispatchers.Default) { first.viewModel },
          DotPosition(position.row, position.column, 0), emitAnim = false, true
        ))
    }
  }

  /**
   * Registers this object both for a service started later and, through attachObserver, with an
   * instance that is already running.
   */
  override fun onStart() {
    NotificationListener.observer = this
    NotificationListener.instance?.attachObserver(this)
  }

  /**
   * Every key in the event reaches every listener as visible, giving keys times listeners calls.
   */
  private fun notifyGroups(event: NotificationEvent) {
    for (key in event.groups.keys) {
      for (listener in listeners) {
        listener.onKeyChanged(key, visible = true)
      }
    }
  }

  private fun findNotification(item: LauncherItem): LauncherNotification? {
    if (item !is IconRecord) return null
    val profile = item.holder
    val groupDots = getGroupDots(profile) ?: return null
    // Only a summary ranked above 1 counts here, while computeDots keeps notifications ranked 1.
    return groupDots.summary?.takeIf { it.rank > 1 }
  }

  private fun viewModel(): DotsViewModel = DotsViewModel(this, appComponent)

  /**
   * Each event sets the broken flag, re-posts the suggestion cards so the scheduler re-evaluates
   * them, and then reports the event's group keys.
   */
  override fun dispatch(event: NotificationEvent) {
    listenerBroken = true
    workScheduler.postWork(SuggestionType.NOTIFICATION_LISTENER_BROKEN, this)
    workScheduler.apply {
      postWork(SuggestionType.NOTIFICATION_NO_PERMISSION, this@NotificationDotsController)
      postWork(SuggestionType.NOTIFICATION_ENABLE_DOTS, this@NotificationDotsController)
      postWork(SuggestionType.NOTIFICATION_LISTENER_BROKEN, this@NotificationDotsController)
    }
    notifyGroups(event)
  }

  override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
    // Other keys, and a null key, are ignored.
    if (key == "dralalio.launcher.key.NOTIFICATION_DOTS") {
      dotsEnabled = readDotsPreference()
      workScheduler.apply {
        postWork(SuggestionType.NOTIFICATION_NO_PERMISSION, this@NotificationDotsController)
        postWork(SuggestionType.NOTIFICATION_ENABLE_DOTS, this@NotificationDotsController)
        postWork(SuggestionType.NOTIFICATION_LISTENER_BROKEN, this@NotificationDotsController)
      }
      // Runs after the re-posts, so those cards are evaluated before rebindListener changes the
      // broken flag.
      rebindListener()
      NotificationListener.instance?.groupRegistry?.let {
        // Redraws every known group, since the same keys may now show or hide their dots.
        notifyGroups(it)
      }
    }
  }

  /** The scope dot work runs in: the app component's, living as long as the app. */
  val scope: CoroutineScope get() = appComponent

  /** The listener's group of the app and user, whether or not dots are shown. */
  fun findGroup(key: UserKey): DotsGroup? = NotificationListener.instance?.groupRegistry?.getGroup(key)

  /** Re-posts the key's notifications so every view of the group catches up. */
  suspend fun syncItems(key: UserKey) {
    // Does nothing while no service instance runs.
    NotificationListener.instance?.refreshGroup(key)
  }

  /**
   * The popup rows of the item's notifications: its dots (computeDots: a group's summary gives way
   * to the group's members), best first and at most options.limit of them.
   */
  suspend fun loadItems(host: LauncherInitializer, item: LauncherItem, options: FetchOptions): List<SelectionEntry> {
    val dots = ViewModel(host.workspace).computeDots(item, DotPosition(0, 0))
    // Example: 5 dots with limit 3 give 3 entries, each with its last argument true because more
    // dots exist than are shown.
    return dots.take(options.limit).map {
      SelectionEntry(host, it.notification, item, it.notificationViewModel, options, false, dots.size > options.limit)
    }
  }

  /**
   * Whether the popup offers to dismiss its rows: some notification of the item, or of all of the
   * items when the list is collapsed to them, can be dismissed.
   */
  fun computeDismissAll(item: LauncherItem, items: List<LauncherItem>, collapsed: Boolean): Boolean {
    val keys = if (collapsed) items.map { it.holder } + item.holder else listOf(item.holder)
    // The == true comparison turns a missing group into false.
    return keys.any { key -> findGroup(key)?.notifications?.any { it.isDismissableFlag } == true }
  }

  /** Dots are on: the preference is set and the listener is running or granted. */
  fun isActive(): Boolean = dotsEnabled && isListenerAvailable()

  /**
   * The dots switch was flipped against the real state: dots that are on get switched off; dots
   * that are off take the user through the onboarding that grants access and turns them on.
   */
  fun revert() {
    // Not active covers both the preference being off and the preference being on without listener
    // access; both cases lead to onboarding.
    if (isActive()) {
      prefs.setBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", false)
    } else {
      showOnboardingDialog()
    }
  }

  /** The card queue of the home list, which asks this provider for its cards. */
  private val workScheduler: WorkScheduler get() = AppComponent.lookup(WorkScheduler::class.java)

  companion object {
    /** ActionItem's default bits: title (4), button (16) and icon (64) from their resources, sort order (128). */
    private const val DEFAULTS = 4 or 16 or 64 or 128
  }
}
