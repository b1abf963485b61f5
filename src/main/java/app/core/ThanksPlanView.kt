package app.core

import dralalio.launcher.R

import dralalio.launcher.purchase.ui.PurchaseProActivity

/** After a completed purchase. */
class ThanksPlanView(activity: PurchaseProActivity) :
    PurchaseScreenView(activity, R.string.purchase_thanks, null)
