package app.core

import dralalio.launcher.R
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity

/** A promoted offer: the yearly plan. */
class PromotionPlanView(activity: PurchaseProActivity) :
    PurchaseScreenView(activity, R.string.upgrade_to_pro, BillingManager.SKU_YEARLY)
