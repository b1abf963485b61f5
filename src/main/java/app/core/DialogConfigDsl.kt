@file:JvmName("DialogConfigDsl")

package app.core

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The short forms the Kotlin dialogs use inside `dialogManager.show { ... }`, on top of
 * DialogConfigBuilder's own setters.
 */

/** Whether the dialog shows its title (the builder's showHeader). */
var DialogConfigBuilder.showTitle: Boolean
    get() = showHeader
    set(value) {
        showHeader = value
    }

/** Whether the links (clickable spans) in the message open when tapped. */
var DialogConfigBuilder.clickableMessage: Boolean
    get() = messageLinksClickable
    set(value) {
        messageLinksClickable = value
    }

fun DialogConfigBuilder.title(@StringRes title: Int) = setTitleRes(title)

fun DialogConfigBuilder.message(@StringRes message: Int) = setMessageRes(message)

/**
 * The positive button; its click runs onClick in the coroutine scope of the screen that shows the
 * dialog (the dialog itself closes at once).
 */
fun DialogConfigBuilder.positiveAction(@StringRes label: Int, onClick: suspend () -> Unit) =
    setPositiveButton(label) { _: ItemState, view: View ->
        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scope.launch { onClick() }
    }

/** The negative button; onClick runs before the dialog closes. */
fun DialogConfigBuilder.negativeAction(@StringRes label: Int, onClick: (ItemState) -> Unit) =
    setNegativeButton(label) { state: ItemState, _: View -> onClick(state) }

/** The main (positive) button; onClick runs before the dialog closes. */
fun DialogConfigBuilder.setPrimaryButton(@StringRes label: Int, onClick: () -> Unit) =
    setPositiveButton(label) { _: ItemState, _: View -> onClick() }
