package app.core

import dralalio.launcher.R
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity

/** One subscription plan: period 0 is monthly, 1 yearly. */
class SubscriptionPlanView(activity: PurchaseProActivity, period: Int) : PurchaseScreenView(
    activity, R.string.upgrade_to_pro, if (period == 0) BillingManager.SKU_MONTHLY else BillingManager.SKU_YEARLY,
)
