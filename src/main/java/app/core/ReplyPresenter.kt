/*
 * Runs a popup sheet on the home activity that lists notifications for a selected item, offers an
 * inline reply field and, when a widget is selected, a size slider. The constructor wires views
 * from the activity's binding, registers listeners and LiveData observers on the
 * SelectionController, and lays out the list once; onUnbind removes the same registrations and
 * shrinks the panel toward the anchor. Layout and inset callbacks funnel into updatePosition,
 * whose first call runs a circular reveal. The SelectionController's reply target drives
 * updateReply, which shows or hides the reply group and moves text between the EditText and the
 * draft store.
 */
package app.core

import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import dralalio.launcher.ui.DragListener
import dralalio.launcher.ui.ElasticDragDismissFrameLayout
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.MaxLinearLayout
import com.google.android.material.slider.Slider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * This class shows a quick reply form.
 */
class ReplyPresenter(
    parent: ParentView,
    val selection: SelectionController
) : SheetViewHolder<SelectionController>(parent, selection), DragListener,
    View.OnLayoutChangeListener, TextWatcher, DotsStateListener, SheetInsetsListener {

    /** The launcher of the home activity that shows the popup. */
    val appComponent: LauncherInitializer get() = (parent as HomeActivity).launcher()
    /** The home screen's insets and heights. */
    val settings: FavoritesPaddingSettings get() = (parent as HomeActivity).getWrapper()

    /**
     * Every view below is taken from this binding or its root, so all of them belong to the
     * activity's popup and are shared with it rather than created here.
     */
    val screenBinding: ReplyDialogBinder = (parent as HomeActivity).getDrawerHost()
    val rootView: View = screenBinding.rootView
    val replyPanel: MaxLinearLayout = screenBinding.dialog
    val dragLayout: ElasticDragDismissFrameLayout = screenBinding.elasticLayout
    val notificationList: RecyclerView = screenBinding.recyclerView
    val headerText: TextView = rootView.findViewById(R.id.header_text_view)
    val editContainer: View = rootView.findViewById(R.id.edit_view)
    val clearAllView: View = rootView.findViewById(R.id.clear_all_view)
    val dismissView: DialogDismissView = rootView.findViewById(R.id.dismiss_view)
    val replyBox: View = rootView.findViewById(R.id.reply_box)
    val replyGroup: View = rootView.findViewById(R.id.reply_group)
    val sendButton: AppCompatImageView = rootView.findViewById(R.id.reply_button_send)
    val replyEditText: EditText = screenBinding.replyEditText
    val draftStore = appComponent.draftStore

    /**
     * Shows the clear-all control while the loading value is true and removes it from layout
     * otherwise.
     */
    val clearAllObserver: (isLoading: Boolean) -> Unit = {
        clearAllView.visibility = if (it) View.VISIBLE else View.GONE
    }

    val replyTargetObserver: (target: ReplyTarget?) -> Unit = {
        updateReply(it)
    }
    /**
     * Each lambda is wrapped once and kept, because removeObserver in onUnbind must receive the
     * same Observer instance that observeForever registered.
     */
    private val clearAllLiveObserver = Observer(clearAllObserver)
    private val replyTargetLiveObserver = Observer(replyTargetObserver)
    /**
     * Assigned in init once the adapter is set, and detached in onUnbind by attaching to null.
     */
    val itemTouchHelper: ItemTouchHelper

    /**
     * Only read by updatePosition after the reveal: while false, the panel jumps to its new y
     * instead of animating there.
     */
    var animateReposition = false // Do not animate the first update.
    /**
     * Set by the first updatePosition call, so the circular reveal runs at most once per
     * presenter.
     */
    var revealed = false

    /**
     * Non-null only when the resize container was visible during init; onUnbind clears its change
     * listeners.
     */
    var resizeSlider: Slider? = null

    init {
        // Each listener and observer registered in this block has a matching removal in onUnbind.
        screenBinding.dialogShown = true
        updateMaxHeight(settings)
        dragLayout.dragListeners.add(this)
        replyPanel.addOnLayoutChangeListener(this)
        appComponent.notificationDots.listeners.add(this)
        clearAllView.setOnClickListener(ClearAllClickListener(selection))
        sendButton.setOnClickListener(PresenterClickListener(this, 0))
        dismissView.setOnClickListener(PresenterClickListener(this, 1))
        selection.resultFlow.observeForever(replyTargetLiveObserver)
        selection.loading.observeForever(clearAllLiveObserver)
        val item = selection.item
        if (item.needsUpdate()) {
            item.update()
        }
        editContainer.visibility = View.GONE
        // Inflate the widget resize view.
        val widgetHost = selection.selectedWidget
        val hasWidget = widgetHost != null
        // An earlier inflation replaces the stub with this container, so it is reused and only
        // shown or hidden; the stub is inflated only when a widget is selected.
        var resizeContainer = rootView.findViewById<ViewGroup?>(R.id.action_widget_resize_layout)
        if (resizeContainer != null) {
            resizeContainer.visibility = if (hasWidget) View.VISIBLE else View.GONE
        } else if (hasWidget) {
            val resizeStub = rootView.findViewById<ViewStub>(R.id.action_widget_resize_stub)
            resizeContainer = resizeStub.inflate() as ViewGroup
        }
        // A visible container implies hasWidget is true here, which is what makes the widgetHost!!
        // below hold; a reused container hidden for a non-widget selection is skipped.
        if (resizeContainer != null && resizeContainer.visibility == View.VISIBLE) {
            val resizeSlider = resizeContainer.findViewById<Slider>(R.id.action_widget_resize_slider)
            this.resizeSlider = resizeSlider
            val resizeDone = resizeContainer.findViewById<View>(R.id.action_widget_resize_done_button)
            val resizeSpec = widgetHost!!.createResizeSpec()
            val bounds = resizeSpec.range
            // The slider spans the spec's range and starts at its current size, e.g. range 2..6
            // with size 3 gives from 2, to 6, value 3.
            resizeSlider.valueFrom = bounds.first.toFloat()
            resizeSlider.valueTo = bounds.last.toFloat()
            resizeSlider.value = resizeSpec.size.toFloat()
            resizeSlider.addOnChangeListener(WidgetResizeListener(this, widgetHost))
            resizeDone.setOnClickListener(PresenterClickListener(this, 2))
        }
        // Lay out the list once while the root view is visible.
        rootView.visibility = View.VISIBLE
        notificationList.requestLayout()
        rootView.visibility = View.INVISIBLE

        notificationList.adapter = selection.adapter
        val headerItem = selection.item
        headerText.text = headerItem.title

        headerText.setOnLongClickListener(HeaderLongClickListener(this, headerItem))
        itemTouchHelper = ItemTouchHelper(SwipeDismissCallback(0, 0, selection.adapter))
        itemTouchHelper.attachToRecyclerView(notificationList)

        replyEditText.setOnEditorActionListener(ReplyEditorActionListener(this))

        // The same check guards removal in onUnbind, so the listener is only set and cleared where
        // supported.
        if (SdkCompat.scrollChangeSupported) {
            notificationList.setOnScrollChangeListener(ListScrollListener(this))
        }

        // Two event ordinals toggle whether the list's parents may intercept its touches; every
        // other event is ignored.
        scope.launch {
            appComponent.homeRestarter.events.collect {
                when (it.ordinal) {
                    5 -> notificationList.requestDisallowInterceptTouchEvent(true)
                    6 -> notificationList.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onUnbind() {
        // Leaving reply mode first saves any typed text as a draft and hides the keyboard before
        // the views are torn down.
        if (selection.resultFlow.value != null) updateReply(null)
        val anchor = selection.anchor
        val location = IntArray(2)
        replyPanel.getLocationOnScreen(location)
        // The anchor is in screen coordinates, so subtracting the panel's screen position gives a
        // pivot local to the panel, e.g. anchor x 540 with the panel at x 100 gives pivotX 440,
        // making the shrink collapse toward the anchor.
        replyPanel.pivotX = (anchor.x - location[0]).toFloat()
        replyPanel.pivotY = (anchor.y - location[1]).toFloat()
        replyPanel.animate()
                .scaleX(0.2f)
                .scaleY(0.2f)
                .alpha(0f)
                .setDuration(250L)
                .setInterpolator(AnimationPresets.closeInterpolator)
                .withEndAction(PresenterEndAction(this, 1))
                .start()

        editContainer.setOnClickListener(null)
        clearAllView.setOnClickListener(null)
        sendButton.setOnClickListener(null)
        dismissView.setOnClickListener(null)
        headerText.setOnLongClickListener(null)
        replyPanel.removeOnLayoutChangeListener(this)
        dragLayout.dragListeners.remove(this)
        replyEditText.setOnEditorActionListener(null)
        selection.loading.removeObserver(clearAllLiveObserver)
        selection.resultFlow.removeObserver(replyTargetLiveObserver)
        itemTouchHelper.attachToRecyclerView(null)
        appComponent.notificationDots.listeners.remove(this)
        if (SdkCompat.scrollChangeSupported) {
            notificationList.setOnScrollChangeListener(null)
        }
        resizeSlider?.clearOnChangeListeners()
        super.onUnbind()
    }

    override fun onDragProgress(scroll: Float, alpha: Float, scale: Float, yScale: Float) {}
    /**
     * Null or empty text returns without touching the field or the draft.
     */
    fun sendReply(text: CharSequence?) {
        if (text == null || text.isEmpty()) {
            return
        }
        val target = selection.resultFlow.value
        if (target != null) {
            val context = appComponent.context
            val actionIntent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val resultsBundle = Bundle()
            // The text is stored under the remote input's result key and merged into the intent,
            // so the receiving app reads it as a reply to that action.
            resultsBundle.putString(target.remoteInput.resultKey, text.toString())
            RemoteInput.addResultsToIntent(target.action.remoteInputs, actionIntent, resultsBundle)
            try {
                target.pendingIntent.send(context, 0, actionIntent)
            } catch (ex: PendingIntent.CanceledException) {
                ToastUtils.showToast(context, R.string.error_unknown, context, 0)
            }
            // Logged after the try block, so the event is recorded even when the pending intent
            // was cancelled.
            appComponent.analyticsLogger.logEvent("quick_reply_sent")
        }
        // Runs whether or not a target existed, clearing the field and discarding any saved draft.
        replyEditText.setText("")
        appComponent.draftStore.draft = null
    }

    override fun onKeyChanged(key: UserKey, changed: Boolean) {
        // A change to the selected item's own holder refreshes the selection and its binding
        // first.
        if (key == selection.selected.holder) {
            selection.refresh(false)
            selection.refreshBinding()
        }
        // Rebuild the adapter state only if one of the listed items belongs to the changed key.
        var shouldUpdate = false
        for (info in selection.items) {
            if (info.holder == key) {
                shouldUpdate = true
                break
            }
        }
        if (shouldUpdate) {
            val adapter = selection.adapter
            // Recomputed from the current item and list, with the collapsed state passed as the
            // negation of expanded, then pushed to the list.
            adapter.dismissAll = selection.repository.computeDismissAll(selection.item, selection.items, !selection.expanded)
            adapter.notifyChanged()
        }
    }

    override fun onSessionChanged(change: SessionChange?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    fun updateSendButton(enabled: Boolean) {
        ImageViewCompat.setImageTintList(sendButton, ColorStateList.valueOf(replyEditText.context.resolveInt(
            if (enabled) R.attr.onBackgroundColor else R.attr.onBackgroundSecondaryColor)))
        sendButton.isEnabled = enabled
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onWindowInsetsChanged(settings: FavoritesPaddingSettings) {
        updatePosition()
    }

    override fun onLayoutChange(v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int) {
        updatePosition()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or empty text disables the send button; any character enables it.
        val enabled = text != null && text.isNotEmpty()
        updateSendButton(enabled)
    }

    // Keeps the panel near the anchor inside the padded area; the first call reveals it.
    fun updatePosition() {
        // Worked example: anchor y 1200, panel 600 tall, top padding 100, width 1080, height 2000,
        // min padding 200 gives yTop = max(900, max(100, min(1180, 1200))) = 1180 and yBot = 1200,
        // so y stays 1180; a 1000-tall panel gives yBot 800 and yTop is capped to 800.
        val insets = settings
        val itemTop = selection.anchor.y
        val dialogHeight = replyPanel.height
        val floorEnd = insets.topPaddingMode.top
        val bottomLimit = insets.screenHeight - insets.minTopPadding
        var yTop = max(itemTop - dialogHeight / 2, max(floorEnd, min(insets.topPaddingMode.top + insets.screenWidth, itemTop)))
        var yBot = bottomLimit - dialogHeight
        // When the panel is taller than the padded area, its bottom limit falls to the top floor,
        // so the top edge never goes above floorEnd.
        if (yBot < floorEnd) yBot = floorEnd
        if (yTop > yBot) yTop = yBot
        if (!revealed) {
            revealed = true
            replyPanel.y = yTop.toFloat()
            val anchor = selection.anchor
            val location = IntArray(2)
            rootView.getLocationInWindow(location)
            val cx = anchor.x - location[0]
            val cy = anchor.y - location[1]
            val dx = (cx - rootView.width).toDouble()
            val dy = (cy - rootView.height).toDouble()
            // The radius reaches the farthest corner of the root so the circle covers it fully,
            // e.g. a 1000x2000 root with center (200, 500) yields 538.5, 943.4, 1513.3 and 1700,
            // so 1700.
            val distances = doubleArrayOf(hypot(cx.toDouble(), cy.toDouble()), hypot(dx, cy.toDouble()), hypot(cx.toDouble(), dy), hypot(dx, dy)).toTypedArray()
            val finalRadius = distances.maxOrNull()?.toFloat() ?: 0f
            val anim = ViewAnimationUtils.createCircularReveal(rootView,
                    cx,
                    cy,
                    0f,
                    finalRadius)
            anim.duration = 300L
            anim.addListener(RevealAnimatorListener(this))
            // Posted to the view's queue so the reveal starts after the current layout callback
            // returns rather than inside it.
            rootView.post { anim.start() }
        } else if (yTop.toFloat() != replyPanel.y) {
            if (!animateReposition) {
                replyPanel.y = yTop.toFloat()
            } else {
                replyPanel.animate()
                        .setInterpolator(AnimationPresets.moveInterpolator)
                        .y(yTop.toFloat())
                        .withEndAction(PresenterEndAction(this, 0))
            }
        }
    }

    /**
     * Clamped between 80 and 500 density-scaled pixels, e.g. at density 2.625 a free height of
     * 1700 becomes 1312 and one of 150 becomes 210.
     */
    override fun updateMaxHeight(settings: FavoritesPaddingSettings) {
        val maxHeight = settings.screenHeight - (settings.minTopPadding + settings.topPaddingMode.top)
        replyPanel.maxHeight = maxHeight.coerceIn(
                (80 * settings.density).toInt(),
                (500 * settings.density).toInt())
    }

    fun updateReply(target: ReplyTarget?) {
        val visibility = replyGroup.visibility
        // Parsed as (visibility == VISIBLE) == (target != null); a group that is already in the
        // wanted state returns early, which also keeps the text watcher from being added twice.
        if (visibility == View.VISIBLE == (target != null)) {
            return
        }
        replyGroup.visibility = if (target != null) View.VISIBLE else View.GONE
        if (target == null) {
            // Hide the soft keyboard on exiting the reply mode.
            SystemServices.inputMethodManager().hideSoftInputFromWindow(replyEditText.windowToken, 0)
            // Save the draft.
            val store = draftStore
            replyEditText.text.toString().also {
                // Only non-empty text is saved, so clearing the field leaves an older draft in
                // place.
                if (it.isNotEmpty()) store.draft = DraftStore.UserDraft(selection.item.holder, System.currentTimeMillis(), it)
            }
            replyEditText.setText("")
            // The clear above still reaches onTextChanged and disables the send button before the
            // watcher is detached.
            replyEditText.removeTextChangedListener(this)
            return
        }
        val action = target.action
        // A draft saved for another app does not carry over to this one.
        val text = draftStore.draft?.takeIf { it.user == selection.item.holder }?.text ?: ""
        replyEditText.setText(text)
        replyEditText.hint = action.title
        // Set explicitly because the watcher is not yet attached when the draft text is loaded.
        updateSendButton(text.isNotEmpty())
        // Show the soft keyboard.
        if (selection.isReady()) {
            replyEditText.onFocusChangeListener = ReplyFocusListener
            replyEditText.visibility = View.VISIBLE
            replyEditText.requestFocus()
            SystemServices.inputMethodManager().showSoftInput(replyEditText, InputMethodManager.SHOW_IMPLICIT)
            replyEditText.setSelection(replyEditText.text.length)
        }
        // Attached last so loading the draft does not trigger the watcher; a later
        // updateReply(null) removes it again.
        replyEditText.addTextChangedListener(this)
    }
}
