package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.launch

/**
 * Base of a content view of the purchase screen that has its own layout: it inflates [layout]
 * into the activity's root view when attached, plays [showCard] once it is in, and plays
 * [animateHide] when the activity swaps it out.
 */
abstract class PurchaseBaseView(
    @JvmField val activity: PurchaseProActivity,
    layout: Int,
) : PurchaseContentView {
    @JvmField
    val container: ViewGroup = activity.rootView()!!

    @JvmField
    val rootView: View = LayoutInflater.from(activity).inflate(layout, container, false)

    /** The store connection that knows the owned plan. */
    val billingRepository: BillingManager
        get() = activity.presenter().billingManager

    /** The view properties the subclasses spring. */
    protected val translationY: FloatPropertyCompat<View> = DynamicAnimation.TRANSLATION_Y
    protected val scale: FloatPropertyCompat<View> = AnimationPresets.scale

    override fun attach() {
        container.addView(rootView)
        activity.launch { showCard() }
    }

    override suspend fun animateOut() {
        animateHide()
    }

    /** Runs once the view is in the window. */
    abstract suspend fun showCard()

    abstract suspend fun animateReveal()

    /** Plays the hide animations, then takes [rootView] out of the container. */
    abstract suspend fun animateHide()
}
