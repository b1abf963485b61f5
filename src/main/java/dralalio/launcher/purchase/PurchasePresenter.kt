package dralalio.launcher.purchase

import android.app.Activity
import app.core.AppComponent
import app.core.PreferenceStore
import app.core.PurchaseScreenHost
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Drives the purchase screen: loads the plans from the billing manager, hears owned purchases and
 * purchase answers, and picks the screen state the host shows. Pro (PLANS_COMPLETE) follows only
 * an owned pro purchase; a refused purchase attempt leads to ERROR.
 */
class PurchasePresenter(
    @JvmField val app: AppComponent,
    @JvmField val host: Host,
    @JvmField val screenHost: PurchaseScreenHost,
) : BillingManager.PurchaseListener, BillingManager.QueryListener {

    interface Host {
        fun setPurchaseState(state: PurchaseScreenState)
        fun setShowMonthlySub(subId: Int)
        suspend fun awaitStateReady()
    }

    enum class PurchaseScreenState {
        NONE,
        PLAN_FREE_BASIC,
        PLAN_FREE_PRO,
        PLAN_SUB_MONTH,
        PLAN_SUB_YEAR,
        PLAN_LIFETIME,
        PLAN_SUBS_MANAGE,
        PLAN_PROMO,
        PLAN_THANKS,
        PLANS_COMPLETE,
        ERROR,
    }

    /** Whether the store still offers a free trial to this user. */
    class BillingState(@JvmField val freeTrial: Boolean)

    @JvmField
    val billingManager: BillingManager = app.proManager.billing

    @JvmField
    val skuDetailsById: MutableMap<String, SkuDetails> = billingManager.skuDetailsById

    @JvmField
    var showAllPlans = false

    /** The plans the plan sheet prices: first the secondary (monthly), second the main (yearly), third the tertiary (lifetime). */
    @JvmField
    val primarySku = Triple(BillingManager.SKU_MONTHLY, BillingManager.SKU_YEARLY, BillingManager.SKU_LIFETIME)

    /** Offers that replace the primary plans, in the same slots; none in this build. */
    @JvmField
    val secondarySku: Triple<String, String, String>? = null

    /** The remote flags the plan sheet reads (e.g. whether free trials are suspended). */
    @JvmField
    val featureFlags: PreferenceStore = app.remoteConfig

    /** The last purchase attempt's refusal, shown until the next attempt. */
    @JvmField
    var lastError: BillingResult? = null

    private var plansLoaded = false

    fun getBillingState(): BillingState = BillingState(billingManager.purchases.isEmpty())

    fun shouldShowMonthlySub(): Boolean = skuDetailsById.containsKey(BillingManager.SKU_MONTHLY)

    fun isAllPlansAvailable(): Boolean = skuDetailsById.containsKey(BillingManager.SKU_LIFETIME)

    /** Reloads the plan details, then the state. */
    fun refresh() {
        billingManager.querySkuDetails {
            plansLoaded = true
            updateState()
        }
    }

    fun refreshPlans() {
        updateState()
    }

    /** Starts the store's purchase flow for the plan with this id. */
    fun purchase(activity: Activity, sku: String) {
        val plan = skuDetailsById[sku] ?: return
        lastError = null
        val result = billingManager.launchPurchase(activity, plan)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            lastError = result
            updateState()
        }
    }

    fun updateState() {
        host.setPurchaseState(currentState())
    }

    private fun currentState(): PurchaseScreenState {
        if (billingManager.proPurchase() != null) return PurchaseScreenState.PLANS_COMPLETE
        if (lastError != null) return PurchaseScreenState.ERROR
        if (!plansLoaded) return PurchaseScreenState.NONE
        if (showAllPlans) return PurchaseScreenState.PLAN_LIFETIME
        return if (skuDetailsById.containsKey(BillingManager.SKU_YEARLY)) PurchaseScreenState.PLAN_SUB_YEAR
        else PurchaseScreenState.PLAN_LIFETIME
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK &&
            result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED
        ) {
            lastError = result
        }
        updateState()
    }

    override fun onPurchasesQueried(purchases: List<Purchase>) {
        updateState()
    }
}
