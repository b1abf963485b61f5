package app.core

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.purchase.PurchasePresenter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The activity that shows the purchase screen: its presenter, the view the screen views go into,
 * and the window flags. Its coroutines live as long as its lifecycle.
 */
interface PurchaseScreenHost : CoroutineScope {
    fun presenter(): PurchasePresenter
    fun mode(): Int
    fun rootView(): ViewGroup?
    fun flags(): Int

    override val coroutineContext: CoroutineContext
        get() = (this as LifecycleOwner).lifecycleScope.coroutineContext
}
