package app.core

/** Picks, from the store's purchases, those that count for the promotion (FlowStateUpdater's load). */
object Loader {
    class Result(@JvmField val records: List<PurchaseRecord>)

    /** The usable purchases (PurchaseRecord.isUsable), test purchases too when includeTests is set. */
    @JvmStatic
    fun load(promotion: HomePromotion, tag: String, items: List<PurchaseRecord>, includeTests: Boolean): Result {
        val records = items.filter { it.isUsable || (includeTests && it.isTestPurchase) }
        Logger.log("$tag: ${records.size} of ${items.size} purchases count, pro was ${promotion.getState().enabled}")
        return Result(records)
    }
}
