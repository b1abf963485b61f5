package app.core

import dralalio.launcher.R
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity

/** The lifetime plan, shown with all plans. */
class LifetimePlanView(activity: PurchaseProActivity) :
    PurchaseScreenView(activity, R.string.purchase_view_plans, BillingManager.SKU_LIFETIME)
