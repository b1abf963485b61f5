package app.core

import dralalio.launcher.R
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity

/** A one-time product: kind 0 the basic offer, 1 the pro product (both the lifetime plan). */
class ProductPlanView(activity: PurchaseProActivity, kind: Int) :
    PurchaseScreenView(activity, R.string.upgrade_to_pro, BillingManager.SKU_LIFETIME)
