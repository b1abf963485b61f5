/*
 * Keeps at most one visible sheet in an observable slot, plus a stack of sheets that were set
 * aside. showDialog closes the current sheet and, when skipQueue is true, pushes it onto the deque
 * before making the new sheet current. dismissMatching closes the current sheet and pops the most
 * recent set-aside sheet back into the slot. Observers registered through observe see each of
 * these changes. The companion expands Kotlin default-argument masks for Java callers.
 */
package dralalio.launcher.dialog

import android.content.Context
import app.core.AnalyticsLogger
import app.core.BottomSheet
import app.core.BottomSheetBuilder
import app.core.DialogConfig
import app.core.DialogConfigBuilder
import app.core.DialogEventHandler
import app.core.ItemSheet
import app.core.LauncherItem
import app.core.ListEntry
import app.core.ParentView
import app.core.SheetBase
import app.core.Slot
import app.core.ValueConsumer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Deque
import java.util.LinkedList
import kotlin.coroutines.resume

class DialogManager(
    private val context: Context,
    private val navigator: AnalyticsLogger
) : DialogEventHandler {
    /**
     * Holds the visible sheet, or null when none; isShowing, currentSheet and the observers all
     * read it.
     */
    private val current = Slot<SheetBase>()
    /**
     * Both push and poll work at the head, so the last sheet set aside is the first one restored.
     */
    @JvmField val queue: Deque<SheetBase> = LinkedList()

    fun isShowing(): Boolean = currentSheet() != null

    fun currentSheet(): SheetBase? = current.get()

    /**
     * A null key together with type 0 matches whatever sheet is current.
     */
    fun dismiss(skipQueue: Boolean): Boolean = dismissMatching(sheetKey = null, skipQueue)

    fun show(
        isFullScreen: Boolean = true,
        skipQueue: Boolean = false,
        type: Int = 0,
        builder: DialogConfigBuilder.() -> Unit
    ) = showDialog(DialogConfig(context, isFullScreen, builder), skipQueue, type)

    // Waits for the dialog's result; gives NEUTRAL after five minutes without one.
    suspend fun showAndAwait(
        isFullScreen: Boolean = true,
        skipQueue: Boolean = false,
        block: DialogConfigBuilder.() -> Unit
    ): DialogInstance = withTimeoutOrNull(5 * 60 * 1000L) {
        // If the coroutine is cancelled, including by the five-minute timeout, the sheet is
        // dismissed when current, or otherwise dropped from the queue so it never comes back.
        suspendCancellableCoroutine { continuation ->
            val sheet = DialogConfig(context, isFullScreen) { builder ->
                block(builder)
                builder.setDismissListener { _, result -> continuation.resume(result) }
            }
            continuation.invokeOnCancellation {
                if (!dismissMatching(sheet, skipQueue = false)) queue.remove(sheet)
            }
            showDialog(sheet, skipQueue)
        }
    } ?: DialogInstance.NEUTRAL

    /**
     * Builds a BottomSheet and shows it at once through showDialog, under the same displacement
     * rules.
     */
    fun <ItemId> enqueue(skipQueue: Boolean = false, action: (BottomSheetBuilder<ItemId>) -> Unit) {
        showDialog(BottomSheet(context, action), skipQueue)
    }

    fun showDetails(
        item: ListEntry,
        skipQueue: Boolean = false,
        shouldTrackContainer: Boolean = true
    ) {
        // A LauncherItem whose key type is 5 gets no details sheet and no screen tracking.
        if (item is LauncherItem && item.itemKey.type == 5) {
            return
        }
        if (shouldTrackContainer) {
            navigator.trackScreen("details_dialog")
        }
        showDialog(ItemSheet(item), skipQueue)
    }

    // Event type 7 is ignored; a sheet only handles events of the type it is bound to (0 = not bound yet).
    override fun dispatchEvent(parent: ParentView, sheet: SheetBase) {
        val sheetType = sheet.type
        val eventType = parent.type()
        if (eventType == 7) return
        if (sheetType != 0 && sheetType != eventType) return
        // Binds an unbound sheet to the first event type it accepts. For example, type 0 with
        // event 3 becomes 3, and a later event 4 is then rejected by the check above.
        sheet.type = eventType
        sheet.handler = this
        parent.setResult(sheet.resultFor(parent))
    }

    override fun dismissSheet(sheet: SheetBase) {
        dismissMatching(sheet, skipQueue = false)
    }

    override fun isQueued(sheet: SheetBase): Boolean = queue.contains(sheet)

    fun observe(observer: ValueConsumer<SheetBase?>) = current.observe(observer)

    fun removeObserver(observer: ValueConsumer<SheetBase?>) = current.removeObserver(observer)

    /**
     * Returns false and changes nothing when there is no sheet, the key differs, a nonzero type
     * differs, or skipQueue is set and the sheet is not persistable. For example, type 2 against a
     * sheet of type 3 returns false.
     */
    fun dismissMatching(sheetKey: SheetBase? = null, skipQueue: Boolean, type: Int = 0): Boolean {
        val sheet = current.get()
        if (sheet == null || (sheetKey != null && sheetKey != sheet) ||
            (type != 0 && type != sheet.type) ||
            (skipQueue && !sheet.isPersistable())
        ) {
            return false
        }
        sheet.close()
        // poll gives null on an empty deque, which clears the slot and makes isShowing false.
        current.set(queue.poll())
        return true
    }

    fun showDialog(sheet: SheetBase, skipQueue: Boolean = false, type: Int = 0) {
        // Type 0 keeps whatever type the sheet already carries.
        if (type != 0) {
            sheet.type = type
        }
        // Gives the sheet this manager as its handler, so its dismissSheet and isQueued callbacks
        // reach this queue.
        sheet.handler = this
        // The previous sheet is closed in every case, but it is kept for later only when skipQueue
        // is true.
        current.get()?.let {
            if (skipQueue) {
                queue.push(it)
            }
            it.close()
        }
        current.set(sheet)
    }

    /**
     * Each mask bit that is set replaces its argument with the default. For example, defaults 3
     * gives isFullScreen true and skipQueue false, and keeps type.
     */
    companion object {
        /** Shows a ready-made sheet (the font picker's option dialog). */
        @JvmStatic
        fun show(manager: DialogManager, sheet: SheetBase) = manager.showDialog(sheet)

        /**
         * show with Kotlin's default-argument mask, for Java callers: bit 1 leaves isFullScreen
         * out (true), bit 2 skipQueue (false), bit 4 type (0).
         */
        @JvmStatic
        fun show(
            manager: DialogManager,
            isFullScreen: Boolean,
            skipQueue: Boolean,
            type: Int,
            builder: (DialogConfigBuilder) -> Unit,
            defaults: Int
        ) = manager.show(
            if (defaults and 1 != 0) true else isFullScreen,
            if (defaults and 2 != 0) false else skipQueue,
            if (defaults and 4 != 0) 0 else type,
            builder
        )

        /**
         * showDialog with the default-argument mask, for Java callers: bit 2 leaves skipQueue out
         * (false), bit 4 type (0).
         */
        @JvmStatic
        fun showSheet(manager: DialogManager, sheet: SheetBase, skipQueue: Boolean, type: Int, defaults: Int) =
            manager.showDialog(sheet, if (defaults and 2 != 0) false else skipQueue, if (defaults and 4 != 0) 0 else type)

        /** show(isFullScreen, builder) with the default-argument mask: bit 1 leaves isFullScreen out (true). */
        @JvmStatic
        fun show(manager: DialogManager, isFullScreen: Boolean, builder: (DialogConfigBuilder) -> Unit, defaults: Int) =
            manager.show(if (defaults and 1 != 0) true else isFullScreen, builder = builder)
    }
}
