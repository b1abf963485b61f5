package app.core

import dralalio.launcher.R

import dralalio.launcher.purchase.ui.PurchaseProActivity

/** The store refused or failed: nothing was bought, and the screen says so. */
class ErrorPlanView(activity: PurchaseProActivity) :
    PurchaseScreenView(activity, R.string.purchase_error_not_paid, null) {
    init {
        val error = presenter.lastError
        noticeView.text = error?.debugMessage ?: activity.getString(R.string.error_unknown)
    }
}
