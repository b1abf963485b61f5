package app.core

import dralalio.launcher.R

import dralalio.launcher.purchase.ui.PurchaseProActivity

/** An owned subscription: nothing to buy here. */
class ManageSubPlanView(activity: PurchaseProActivity) :
    PurchaseScreenView(activity, R.string.pro_feature_discovered, null)
