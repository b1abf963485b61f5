package app.core

import android.view.ViewGroup
import dralalio.launcher.purchase.PurchasePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * The activity that shows the purchase screen: its presenter, the view the screen views go into,
 * and the window flags. Its coroutines live as long as its lifecycle (the activity's scope).
 */
interface PurchaseScreenHost : CoroutineScope {
    fun presenter(): PurchasePresenter
    fun mode(): Int
    fun rootView(): ViewGroup?
    fun flags(): Int
}
