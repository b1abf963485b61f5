package app.core

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity

/**
 * The plan sheet for one subscription: period 0 is monthly, 1 yearly. Its main button prices and
 * buys the period's plan, the tertiary button the lifetime plan.
 */
class SubscriptionPlanView(private val activity: PurchaseProActivity, private val period: Int) : PurchasePlanSheet(activity) {
    init {
        titleView?.setText(R.string.upgrade_to_pro)
    }

    override fun isRegionExempt(): Boolean = false

    override fun bindPlans(charSequence: CharSequence, charSequence2: CharSequence, charSequence3: CharSequence) {
        val monthly = period == 0
        bindButton(mainButton, if (monthly) charSequence2 else charSequence3, if (monthly) BillingManager.SKU_MONTHLY else BillingManager.SKU_YEARLY)
        bindButton(tertiaryButton, charSequence, BillingManager.SKU_LIFETIME)
    }

    private fun bindButton(button: android.widget.TextView, label: CharSequence, sku: String) {
        button.visibility = View.VISIBLE
        button.text = label
        button.setOnClickListener { presenter.purchase(activity, sku) }
    }
}
