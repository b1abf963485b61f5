package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.purchase.PurchasePresenter

/**
 * The plan part of the purchase screen for one screen state: a title, an optional plan button that
 * starts the purchase of [sku], and a notice line. It is added to the host's root view when built
 * and removed by animateHide.
 */
abstract class PurchaseScreenView(
    @JvmField val host: PurchaseScreenHost,
    title: Int,
    @JvmField val sku: String?,
) {
    @JvmField
    val presenter: PurchasePresenter = host.presenter()
    @JvmField
    val root: View
    @JvmField
    val titleView: TextView?
    @JvmField
    val mainButton: TextView
    @JvmField
    val noticeView: TextView
    @JvmField
    var animator: Animator? = null

    init {
        val parent: ViewGroup = host.rootView()!!
        root = LayoutInflater.from(parent.context).inflate(R.layout.purchase_sheet_purchase_plan, parent, false)
        titleView = root.findViewById(R.id.header_text_view)
        mainButton = root.findViewById(R.id.button_primary)
        noticeView = root.findViewById(R.id.notice_text_view)
        titleView?.setText(title)
        val plan = sku?.let { presenter.skuDetailsById[it] }
        if (plan != null) {
            mainButton.visibility = View.VISIBLE
            mainButton.text = plan.title + " " + plan.price
            mainButton.setOnClickListener { presenter.purchase(host as android.app.Activity, plan.sku) }
        } else {
            mainButton.visibility = View.GONE
        }
        parent.addView(root)
    }

    /** Fades the title in; the activity restarts it when it was stopped. */
    fun startTitleAnimation(view: View) {
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).also { it.start() }
    }

    open fun onCardShown() {
        titleView?.let { if (animator == null) startTitleAnimation(it) }
    }

    open suspend fun animateHide() {
        animator?.cancel()
        animator = null
        (root.parent as? ViewGroup)?.removeView(root)
    }
}
