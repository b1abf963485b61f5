package app.core

/**
 * A stored purchase as the pro state reads it: the store's signed JSON, its signature and time,
 * and a key that names the purchase among the others.
 */
interface PurchaseInfo {
    val key: String
    val signature: String?
    val purchaseTime: Long
    val originalJson: String?

    /** Flag 2 of the purchase's state flags (the store has acknowledged it). */
    fun hasFlag2(): Boolean

    companion object {
        /** The same purchase always gives the same key: its time and the store's signature. */
        @JvmStatic
        fun keyOf(info: PurchaseInfo): String = info.purchaseTime.toString() + "--" + info.signature
    }
}
