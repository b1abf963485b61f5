/*
 * Puts the locked purchase screen behind PurchaseContentView. attach builds a PurchaseLockedScreen
 * with this object as its host, onCardShown runs its entry animation in the activity's coroutine
 * scope, and animateOut waits for its exit and then drops it.
 */
package app.core

import android.app.Activity
import android.view.ViewGroup
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/** Locked content of the purchase screen: the tiles of [PurchaseLockedScreen] (purchase_activity_locked). */
class RecyclerContentView(private val proActivity: PurchaseProActivity) : PurchaseContentView, LauncherScreenHost {
    override val launcherInitializer: LauncherInitializer = KoinJavaComponent.get(LauncherInitializer::class.java)
    override val activity: Activity get() = proActivity
    /**
     * The !! throws when the activity has no root view.
     */
    override val container: ViewGroup get() = proActivity.rootView()!!
    // The locked screen opens no sub-screens.
    override val handler = ScreenHost.Handler {}

    private var screen: PurchaseLockedScreen? = null

    override fun attach() {
        screen = PurchaseLockedScreen(this)
    }

    override fun onCardShown() {
        // Before attach or after animateOut there is no screen, so nothing animates.
        val shown = screen ?: return
        proActivity.launch { shown.animateIn() }
    }

    override fun release() {}

    override suspend fun animateOut() {
        screen?.animateOut()
        screen = null
    }
}
