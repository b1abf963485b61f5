package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.purchase.PurchasePresenter

/**
 * The plan part of the purchase screen for one screen state, built from [layout] (the plan sheet's
 * layout: a title, the main plan button and a notice line). It is added to the host's root view
 * when built, binds its views each time it is shown, and is removed by animateHide.
 */
abstract class PurchaseScreenView(
    @JvmField val host: PurchaseScreenHost,
    layout: Int,
) {
    @JvmField
    val presenter: PurchasePresenter = host.presenter()
    @JvmField
    val rootView: View
    @JvmField
    val context: Context
    @JvmField
    val resources: Resources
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
        context = parent.context
        resources = context.resources
        rootView = LayoutInflater.from(context).inflate(layout, parent, false)
        titleView = rootView.findViewById(R.id.header_text_view)
        mainButton = rootView.findViewById(R.id.button_primary)
        noticeView = rootView.findViewById(R.id.notice_text_view)
        parent.addView(rootView)
    }

    /** A simple plan view: [title] and, when the store lists [sku], a button that buys it. */
    constructor(host: PurchaseScreenHost, title: Int, sku: String?) : this(host, R.layout.purchase_sheet_purchase_plan) {
        titleView?.setText(title)
        val plan = sku?.let { presenter.skuDetailsById[it] }
        if (plan != null) {
            mainButton.visibility = View.VISIBLE
            mainButton.text = plan.title + " " + plan.price
            mainButton.setOnClickListener { presenter.purchase(host as android.app.Activity, plan.sku) }
        } else {
            mainButton.visibility = View.GONE
        }
    }

    open fun getMainButton(): TextView = mainButton

    /** Fills the views from the presenter's current plans; runs each time the view is shown. */
    open fun bindViews() {}

    /** Fades the title in; the activity restarts it when it was stopped. */
    fun startTitleAnimation(view: View) {
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).also { it.start() }
    }

    open fun onCardShown() {
        bindViews()
        titleView?.let { if (animator == null) startTitleAnimation(it) }
    }

    open suspend fun animateHide() {
        animator?.cancel()
        animator = null
        (rootView.parent as? ViewGroup)?.removeView(rootView)
    }
}
