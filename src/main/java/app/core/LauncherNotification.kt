/*
 * Wraps one posted status-bar notification for the launcher and derives from it a sort rank,
 * display flags, a lazily built summary and view model, and the dismiss, launch and settings
 * actions. The constructor reads the notification's flags, extras and channel info into
 * properties, and the trailing init block computes `rank` from them. `compareTo` and
 * `compareForDisplay` order notifications by rank, channel and time. `bindView`, `bindContent` and
 * `bindSubtext` copy view-model or summary data into recycled view holders. Identity is the
 * notification key alone: `equals`, `hashCode` and `isSameKey` all go through it.
 */
package app.core

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.get
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import com.google.android.material.chip.Chip
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.component.get

class LauncherNotification(
    @JvmField val context: Context,
    val statusBarNotification: StatusBarNotification,
    val channelInfo: ChannelInfo,
    val replies: Collection<ActionEntry> = emptyList(),
    val dismissDirect: Boolean = false
) : NotificationItem, Comparable<LauncherNotification> {

    /**
     * Package plus user identifies the posting app; `userKey` and the settings call both rely on
     * it.
     */
    val appInfo: UserKey =
        UserKey(statusBarNotification.packageName, statusBarNotification.user)
    @JvmField val notification: Notification = statusBarNotification.notification
    @JvmField val extras: Bundle = notification.extras
    override val category: String? = notification.category
    @JvmField val template: String? = extras.getString(Notification.EXTRA_TEMPLATE)
    /**
     * `key` is a getter over `statusBarNotification`, so reading it here during construction
     * already sees the real key. The cached hash lets `isSameKey` reject most mismatches without
     * comparing strings.
     */
    val keyHash = key.hashCode()
    override val packageName: String get() = statusBarNotification.packageName
    val postTime: Long get() = statusBarNotification.postTime
    val groupKey: String? get() = notification.group
    /**
     * True only for a group summary: the notification must have a group and carry the summary
     * flag. A plain child of a group is false.
     */
    val isGrouped = groupKey != null && (notification.flags and Notification.FLAG_GROUP_SUMMARY == Notification.FLAG_GROUP_SUMMARY)
    /**
     * Ongoing notifications are not dismissable; `dismissIfAllowed` and the rank rules both read
     * this flag.
     */
    override val isDismissableFlag = (notification.flags and Notification.FLAG_ONGOING_EVENT != Notification.FLAG_ONGOING_EVENT)
    override val channelId: String get() = channelInfo.channelId
    override val title: CharSequence get() = channelInfo.title
    var dismissTime: Long? = null
    var lastShownTime: Long? = null
    var dismissReason: Int? = null
    /**
     * Recomputed on every read, since this is a getter with no backing field.
     */
    val accentColor: Int get() = AccentColorHelper.resolve(notification.color, -1, true, 3.0)
    override val colorOverride: Int? get() = channelInfo.colorOverride
    override val importance: Int get() = channelInfo.importance
    override val isMessagingStyle get() = isMessaging
    override val isGroupedOverride get() = isGrouped
    /**
     * Built on first use and then kept; titles, text, time and `toString` all read from it.
     */
    val conversation by lazy { NotificationSummary(this) }
    /**
     * Holds at most one view model, filled by the `viewModel` getter.
     */
    var cached_viewModel = AtomicReference<NotificationViewModel?>()
    /**
     * A channel label, the message category or the MessagingStyle template each mark the
     * notification as messaging. This must be initialized above `isConversation` and the init
     * block, which both read it during construction.
     */
    val isMessaging: Boolean = channelInfo.label != null
            || category == Notification.CATEGORY_MESSAGE
            || (template == "android.app.Notification\$MessagingStyle")
    /**
     * Only messaging notifications can be conversations. Where the group-conversation extra exists
     * it decides; otherwise the presence of a conversation title decides.
     */
    val isConversation = isMessaging && if (BuildFlags.hasGroupConversation) {
        extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION)
    } else if (BuildFlags.hasConversationTitle) {
        extras.containsKey(Notification.EXTRA_CONVERSATION_TITLE)
    } else {
        false
    }
    /**
     * Lazy: a media template, the transport category, a media session extra or a custom view marks
     * the notification as media-like.
     */
    val isMediaStyle by lazy {
        template == "android.app.Notification\$MediaStyle"
                || category == Notification.CATEGORY_TRANSPORT
                || extras[Notification.EXTRA_MEDIA_SESSION] != null
                || extras.getBoolean(Notification.EXTRA_CONTAINS_CUSTOM_VIEW, false)
    }
    /**
     * Assigned in the init block at the end of the class, once every property it reads has been
     * set.
     */
    val rank: Int
    override val hasChannelName get() = channelInfo.label != null
    override val hasCustomStyle get() = rank == 0

    var isSilenced = false

    /**
     * Copies another instance, optionally with new channel info or replies. `dismissDirect` is not
     * inherited: it is false unless passed explicitly.
     */
    constructor(
        other: LauncherNotification,
        channelInfo: ChannelInfo = other.channelInfo,
        replies: Collection<ActionEntry> = other.replies,
        dismissDirect: Boolean = false
    ) : this(other.context, other.statusBarNotification, channelInfo, replies, dismissDirect)

    override fun userKey(itemContext: ItemContext): UserKey = appInfo

    /**
     * The first reason wins. Later calls leave `dismissReason` and `dismissTime` unchanged.
     */
    fun markDismissed(dismissReason: Int) {
        this.dismissReason ?: run {
            this.dismissReason = dismissReason
            dismissTime = System.currentTimeMillis()
        }
    }

    /**
     * Records the reason, then removes the notification through the listener service. It returns
     * true whenever that service exists, even if cancelling fell back to the error path.
     * `checkNotNull` throws `IllegalStateException` when `notificationDots` is null.
     */
    fun dismiss(sc: BaseInitializer, dismissReason: Int): Boolean {
        markDismissed(dismissReason)
        checkNotNull(sc.notificationDots)
        val wm = NotificationListener.instance
        return if (wm != null) {
            if (dismissDirect) {
                // Direct entries live in the listener's summary batch and are removed there rather
                // than cancelled in the system.
                wm.summaryBatch?.removeFromBatch(this, false)
            } else {
                try {
                    // For a child of a group, the group's summary is cancelled first, then the
                    // child itself.
                    if (!isGrouped && groupKey != null) {
                        val summary = wm.findGroupSummary(this)
                        if (summary != null) {
                            wm.cancelNotification(summary.key)
                        }
                    }
                    wm.cancelNotification(key)
                } catch (e: Exception) {
                    // If cancelling throws, the listener is asked to drop the entry locally and
                    // the exception is reported.
                    wm.dismissNotification(this, null)
                    ErrorReporter.reportException(e, null)
                }
            }
            true
        } else {
            ErrorReporter.reportException(IllegalStateException("Listener is null"), null)
            false
        }
    }

    /**
     * Short-circuits, so an ongoing notification returns false without being marked or touched.
     * The reason code is -2 for direct entries and -5 otherwise.
     */
    fun dismissIfAllowed(sc: BaseInitializer) = isDismissableFlag
            && dismiss(sc, if (dismissDirect) {
        -2
    }
    else {
        -5
    })

    /**
     * Display order: group summaries first. Then notifications with a sort key come before those
     * without, sort keys compare ascending, and ties fall back to `compareTo`.
     */
    fun compareForDisplay(other: LauncherNotification): Int {
        val iCompare = (if (isGrouped) 1 else 0).compareTo(
            if (other.isGrouped) 1 else 0
        )
        if (iCompare != 0) {
            // Negated so that the summary (value 1) sorts before the non-summary (value 0).
            return -iCompare
        }
        val ourSortKey = notification.sortKey
        val theirSortKey = other.notification.sortKey
        if (ourSortKey != null) {
            if (theirSortKey == null) {
                return -1
            }
            val sortKeyCompare = ourSortKey.compareTo(theirSortKey)
            if (sortKeyCompare != 0) {
                return sortKeyCompare
            }
        } else if (theirSortKey != null) {
            return 1
        }
        return compareTo(other)
    }

    fun isContentEqual(n: LauncherNotification): Boolean {
        // Stricter than `equals`: it also requires the same post time and equal channel info, so a
        // repost under the same key counts as changed.
        return this === n || (isSameKey(n) && postTime == n.postTime && channelInfo == n.channelInfo)
    }

    /**
     * Returns the cached view model if one exists. Otherwise it builds one and stores it only if
     * the slot is still empty.
     */
    val viewModel
        get(): NotificationViewModel {
            cached_viewModel.get()?.let {
                return it
            }
            val vm = NotificationViewModel(this)
            cached_viewModel.compareAndSet(null, vm)
            return vm
        }

    fun hasSameActionCounts(other: LauncherNotification) =
        channelInfo.actions.size == other.channelInfo.actions.size
                && channelInfo.replyActions.size == other.channelInfo.replyActions.size

    /**
     * Fills a notification view holder in order: title, time, icon, body, large icon, conversation
     * rows, then action chips. With `asContent` false it uses summary text and clears conversation
     * rows and actions; chips are built only when both `asContent` and `asFinal` are true.
     */
    fun bindView(
        a: LauncherInitializer,
        vm: NotificationViewModel,
        viewHolder: NotificationViewHolder,
        hasValidPendingIntent: Boolean,
        containsMetadata: Boolean,
        asContent: Boolean,
        asFinal: Boolean
    ) {
        val ctx = viewHolder.context
        val logger = Logger2.create(ctx)
        val title = if (asContent) {
            vm.title
        } else {
            conversation.title
        }
        val convoTitle = conversation.conversationTitle
        val hasTitle = !title.isNullOrEmpty()
        val hasConvoTitle = !convoTitle.isNullOrEmpty()
        viewHolder.titleView.visibility = if (hasTitle || hasConvoTitle) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        var finalTitle: CharSequence? = null
        if (hasTitle || hasConvoTitle) {
            if (hasTitle) {
                // With metadata, a conversation title is prefixed. For example, convoTitle "Team"
                // and title "Lunch" give "Team • Lunch".
                finalTitle = if (containsMetadata && hasConvoTitle) {
                    "$convoTitle \u2022 $title"
                } else {
                    title
                }
            } else {
                finalTitle = convoTitle
            }
            // When there is no title the text is left unchanged; the view is hidden by the
            // visibility step above.
            viewHolder.titleView.text = finalTitle
        }

        bindSubtext(viewHolder)

        val icon = vm.icon
        val largeIcon = if (asContent) vm.largeIcon else null
        val body = if (asContent) {
            vm.body
        } else {
            conversation.text
        }
        val hasLargeIcon = largeIcon != null

        viewHolder.iconView.visibility = View.VISIBLE
        viewHolder.iconView.setImageDrawable(icon)

        if (asContent) {
            viewHolder.textView.visibility = View.GONE
            viewHolder.messageView.apply {
                this.visibility = if (!body.isNullOrEmpty()) {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }
                if (!body.isNullOrEmpty()) {
                    val textParams = textMetricsParamsCompat
                    // The body is laid out off the UI thread with the view's text metrics and
                    // applied when the future completes.
                    setTextFuture(PrecomputedTextCompat.getTextFuture(body, textParams, null))
                }
            }
        } else {
            viewHolder.textView.visibility = if (!body.isNullOrEmpty()) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
            if (!body.isNullOrEmpty()) {
                viewHolder.textView.text = body
            }
            viewHolder.messageView.visibility = View.GONE
        }

        viewHolder.largeIcon.visibility = if (hasLargeIcon) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        if (hasLargeIcon) {
            viewHolder.largeIcon.setImageDrawable(largeIcon)
        }

        val convoItems = vm.conversationItems
        val conversationCount = convoItems.size
        val conversationContainer = viewHolder.conversationContainer
        // Conversation rows appear only in content mode. Otherwise existing rows are removed.
        if (!asContent || conversationCount == 0) {
            if (conversationContainer.childCount > 0) {
                viewHolder.conversationContainer.removeAllViews()
            }
        } else {
            // Reuses row views and adjusts only the count. For example, 3 items with 5 existing
            // rows gives diff -2, so `removeViews(3, 2)` drops the last two rows.
            val diff = conversationCount - conversationContainer.childCount
            if (diff != 0) {
                if (diff > 0) {
                    repeat(diff) {
                        val itemView = LayoutInflater.from(conversationContainer.context).inflate(R.layout.actions_tile_notification_conversation_item, conversationContainer, false)
                        // The holder is stored as the tag so the loop below can read it back for
                        // reused rows.
                        itemView.tag = ConversationViewHolder(a, itemView)
                        conversationContainer.addView(itemView)
                    }
                } else {
                    conversationContainer.removeViews(
                        conversationCount,
                        -diff
                    )
                }
            }
            for (i in 0 until conversationCount) {
                val item = convoItems[i]
                val holder = conversationContainer[i].tag as ConversationViewHolder
                holder.icon.setImageDrawable(item.icon)
                holder.headerText.apply {
                    this.visibility = if (!item.headerText.isNullOrEmpty()) {
                        View.VISIBLE
                    }
                    else {
                        View.GONE
                    }
                    if (!item.headerText.isNullOrEmpty()) {
                        this.text = item.headerText
                    }
                }
                holder.contentText.apply {
                    this.visibility = if (!item.contentText.isNullOrEmpty()) {
                        View.VISIBLE
                    }
                    else {
                        View.GONE
                    }
                    if (!item.contentText.isNullOrEmpty()) {
                        this.text = item.contentText
                    }
                }
            }
        }

        // Actions are bound only for final content views. Any other mode removes existing chips
        // and stops here.
        if (!asContent || !asFinal) {
            if (viewHolder.actionsContainer.childCount > 0) {
                viewHolder.actionsContainer.removeAllViews()
            }
            return
        }

        val replyAction = vm.replyInfo
        val notificationActions = vm.actions
        // When a reply action exists and the pending intent is valid, the first entry of
        // `vm.actions` is skipped.
        val unknownActionsOffset = if (replyAction != null && hasValidPendingIntent) 1 else 0
        val context = viewHolder.root.context
        val actionsContainer = viewHolder.actionsContainer
        val commandActionsCount = notificationActions.size - unknownActionsOffset
        val quickReplies = replyAction?.quickReplies
        // One chip per command action plus one per quick reply. For example, 4 actions, a reply
        // and 2 quick replies give offset 1, 3 command chips and 5 chips in all.
        val replyChildCount = commandActionsCount + (quickReplies?.size ?: 0)
        val diff = replyChildCount - actionsContainer.childCount
        if (diff != 0) {
            if (diff > 0) {
                repeat(diff) {
                    actionsContainer.addView(
                        Chip(context, null).apply {
                            typeface = a.get<FontSettings>().getFontSet().pick(true, true)
                        }
                    )
                }
            } else {
                actionsContainer.removeViews(replyChildCount, -diff)
            }
        }
        // Chips are reused across binds and can switch roles, so every field is reset each time.
        // Because `childCount` now equals `replyChildCount`, the quick-reply branch is only
        // reached when `quickReplies` is non-null.
        for (i in 0 until actionsContainer.childCount) {
            if (i < commandActionsCount) {
                val commandAction = notificationActions[unknownActionsOffset + i]
                val chip = actionsContainer[i] as Chip
                chip.text = commandAction.title
                chip.tag = commandAction
                chip.chipIcon = commandAction.icon
                chip.chipStrokeWidth = 0f
                chip.setOnClickListener(ItemClickListener(this, a, vm, commandAction))
            } else {
                val strokeWidth = context.getFloatDimension(R.dimen.notification_reply_chip_stroke_width)
                val quickReply = quickReplies!![i - commandActionsCount]
                val chip = actionsContainer[i] as Chip
                chip.text = quickReply
                chip.tag = quickReply
                chip.chipIcon = null
                chip.chipStrokeWidth = strokeWidth
                // Quick-reply chips are outlined and have no icon. Clicking one sends that reply
                // through the reply action.
                chip.setOnClickListener(ActionClickListener(a, replyAction, chip))
            }
        }
    }

    /**
     * Sends the content intent, or the full-screen intent if there is none. It returns true only
     * if sending succeeded and shows a toast otherwise.
     */
    fun launchContentIntent(a: LauncherInitializer, view: View): Boolean {
        val pi = notification.contentIntent ?: notification.fullScreenIntent
        val launched = if (pi != null) {
            try {
                if (BuildFlags.hasSendWithOptions) {
                    // On builds that support it, launch options with an animation from the clicked
                    // view are passed along.
                    pi.send(context, 0, null, null, null, null, AnimationPresets.makeOptions(view))
                } else {
                    pi.send()
                }
                true
            } catch (e: PendingIntent.CanceledException) {
                false
            }
        } else false

        return if (launched) {
            // Auto-cancel notifications are dismissed after a successful launch, with reason -3
            // for direct entries and -6 otherwise.
            val autoCancel = (notification.flags and Notification.FLAG_AUTO_CANCEL) != 0
            if (autoCancel) {
                dismiss(a, if (dismissDirect) {
                    -3
                } else {
                    -6
                })
            }
            true
        }
        else {
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0)
            false
        }
    }

    /**
     * Opens the app-level notification settings when `channelOrApp` is true, with the channel id
     * placed in the settings fragment-argument keys. Otherwise it opens that channel's settings
     * page. It returns false only when the notification belongs to another user; launch failures
     * show a toast and still return true.
     */
    fun openNotificationSettings(
        sc: AppComponent,
        anchor: View? = null, channelOrApp: Boolean = true
    ): Boolean {
        // Settings can only be opened for notifications of the same user
        if (appInfo.user != android.os.Process.myUserHandle()) {
            return false
        }
        val channelId = this.channelId
        val intent = if (channelOrApp) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(":settings:fragment_args_key", channelId)
                putExtra(":settings:show_fragment_args", Bundle().apply {
                    putString(":settings:fragment_args_key", channelId)
                })
            }
        } else {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }
        }
        val context = this.context
        intent.apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, appInfo.name)

            // Launch flags are applied before `sourceBounds` so the settings screen can animate
            // from the anchor view.
            IntentFlags.apply(this, false, 0)

            sourceBounds = anchor?.let { ViewAnimUtils.getBounds(it) }
        }
        // Falls back to default options when no anchor-based options can be made.
        val opts = AnimationPresets.makeOptions(anchor) ?: AnimationPresets.defaultOptions(context)
        try {
            context.startActivity(intent, opts)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0)
        } catch (e: Exception) {
            ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null)
        }
        return true
    }

    /**
     * Shows the relative post time with a leading separator in the time view, or hides the view
     * when there is no time info.
     */
    fun bindSubtext(ctx: HeaderViewHolder) {
        val title = conversation.whenInfo?.let {
            it.getRelativeText()
                .let { rt ->
                    if (rt == conversation.cachedRelativeText) conversation.appName
                    else {
                        conversation.cachedRelativeText = rt
                        // `appName` is overwritten with the separator and time, so it then holds
                        // this display string rather than a bare name.
                        conversation.appName = " \u2022 " + rt
                        conversation.appName
                    }
                }
        }
        val hasTitle = !title.isNullOrEmpty()

        ctx.timeView.apply {
            this.visibility = if (hasTitle) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
            if (hasTitle) {
                this.text = title
            }
        }
    }

    /**
     * Compact binding: the item's title, the summary text as the message, and the summary title as
     * the sender line.
     */
    fun bindContent(ww: LauncherItem, ctx: NotificationViewHolder) {
        val sender = conversation.title
        val title = conversation.text
        bindSubtext(ctx)
        ctx.titleView.text = ww.title
        val hasSender = !sender.isNullOrEmpty()
        val hasTitle = title.isNotEmpty()
        ctx.messageView.apply {
            this.visibility = if (hasTitle) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
            if (hasTitle) {
                // Messaging notifications get 3 lines and others 1. The value is written only when
                // it differs from the current one.
                if (this.maxLines != (if (isMessaging) 3 else 1)) {
                    this.maxLines = (if (isMessaging) 3 else 1)
                }
                this.text = title
            }
        }
        ctx.textView.apply {
            this.visibility = if (hasSender) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
            if (hasSender) {
                this.text = sender
            }
        }
    }

    /**
     * A cheap hash comparison comes first, and the full key string is compared only when the
     * hashes match.
     */
    fun isSameKey(n: LauncherNotification) = n.key.let {
        keyHash == n.keyHash && key == it
    }

    val key: String get() = statusBarNotification.key

    /**
     * Two wrappers are equal when their keys match, regardless of channel info, post time or
     * replies.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LauncherNotification) return false

        return isSameKey(other)
    }

    override fun hashCode(): Int {
        return keyHash
    }
    override fun toString(): String {
        return "${conversation.conversationTitle}: " +
                "${conversation.title} - " +
                "${conversation.text}"
    }

    /**
     * Sort order: higher rank first, then larger color override, then higher importance, then
     * notifications with a category, then newer `when`, then key ascending as a final tie-break.
     */
    override fun compareTo(other: LauncherNotification): Int {
        val rankCompare = rank.compareTo(other.rank)
        if (rankCompare != 0) {
            return -rankCompare
        }

        var iCompare = channelInfo.colorOverride.compareTo(other.channelInfo.colorOverride)
        if (iCompare != 0) {
            return -iCompare
        }

        iCompare = channelInfo.importance.compareTo(other.channelInfo.importance)
        if (iCompare != 0) {
            return -iCompare
        }

        // Maps "no category" to 1 on both sides. For example, this notification with a category
        // (0) against one without (1) yields -1, so it sorts first.
        iCompare = (if (category == null) 1 else 0).compareTo(if (other.category != null) 0 else 1)
        if (iCompare != 0) {
            return iCompare // A category before no category
        }
        iCompare = notification.`when`.compareTo(other.notification.`when`)
        if (iCompare != 0) {
            return -iCompare
        }
        return key.compareTo(other.key)
    }

    /**
     * Looks up the row's views once and clips the row icon to the launcher's icon shape when the
     * holder is created.
     */
    class ConversationViewHolder(a: LauncherInitializer, root: View) {
        val icon: ImageView = root.findViewById(R.id.icon_image_view)
        val headerText: TextView = root.findViewById(R.id.header_text_view)
        val contentText: TextView = root.findViewById(R.id.content_text_view)

        init {
            a.get<CachedIcon>().clipToShape(icon)
        }
    }

    companion object {
        /**
         * Notifications in these categories on an enabled, custom channel get rank 1 instead of 2.
         */
        private val systemCategories = setOf(
            Notification.CATEGORY_PROMO,
            Notification.CATEGORY_SYSTEM,
            Notification.CATEGORY_PROGRESS,
            Notification.CATEGORY_ERROR,
            Notification.CATEGORY_SERVICE
        )

        /**
         * Templates that count as standard. Any other non-null template makes the rank 0.
         */
        private val messagingStyles = setOf(
            "android.app.Notification\$Style",
            "android.app.Notification\$MessagingStyle",
            "android.app.Notification\$BigTextStyle",
            "android.app.Notification\$InboxStyle",
            "android.app.Notification\$BigPictureStyle",
            "android.app.Notification\$DecoratedCustomViewStyle"
        )
    }

    init {
        // Higher ranks sort first; non-standard templates get the lowest rank
        rank = when {
            template != null && !messagingStyles.contains(template) -> {
                0
            }
            channelInfo.isEnabled && !channelInfo.isDefault -> {
                when {
                    // Ongoing or minimum-importance notifications rank 1 even on a custom channel.
                    // Messaging ranks 3, system categories rank 1, and everything else ranks 2.
                    !isDismissableFlag || channelInfo.importance == NotificationManager.IMPORTANCE_MIN -> 1
                    isMessaging -> 3
                    else -> when (category) {
                        in systemCategories -> 1
                        else -> 2
                    }
                }
            }
            else -> 1
        }
    }
}
