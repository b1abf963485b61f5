package app.core

import android.view.View
import dralalio.launcher.purchase.ui.PurchaseProActivity

/**
 * The two links of the unlocked pro card: built with the card it opens the store's page for
 * managing the subscription; built with the activity it opens the article on the pro features.
 */
class CardClickListener private constructor(
    private val activity: PurchaseProActivity,
    private val manageSubscription: Boolean,
) : View.OnClickListener {

    constructor(card: PurchaseUnlockedView) : this(card.activity, true)

    constructor(activity: PurchaseProActivity) : this(activity, false)

    override fun onClick(view: View) {
        if (manageSubscription) {
            val sku = activity.presenter().billingManager.proPurchase()?.skus?.firstOrNull()
            WebLinkOpener.open(
                activity,
                "https://play.google.com/store/account/subscriptions?package=" + activity.packageName +
                    (if (sku != null) "&sku=$sku" else ""),
            )
        } else {
            WebLinkOpener.open(activity, "https://help.app.example/article/40-pro-features")
        }
    }
}
