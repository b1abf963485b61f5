package app.core

import android.view.View
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.BillingPeriod
import dralalio.launcher.purchase.ui.PurchaseProActivity

/**
 * Changes the owned subscription's period: a monthly plan is offered the yearly one and a yearly
 * plan the monthly one, through the store's purchase flow.
 */
class UpgradeClickListener(
    private val card: PurchaseUnlockedView,
    private val activity: PurchaseProActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = when (card.billingRepository.currentPeriod()) {
            BillingPeriod.MONTHLY -> BillingManager.SKU_YEARLY
            BillingPeriod.YEARLY -> BillingManager.SKU_MONTHLY
            else -> return
        }
        activity.presenter().purchase(activity, target)
    }
}
