package app.core

/**
 * Whether the store can be reached for managing a subscription: the billing manager records the
 * answer of its last connection here.
 */
class BillingStatus(@JvmField val enabled: Boolean) {
    companion object {
        @Volatile
        private var last = BillingStatus(false)

        @JvmStatic
        fun current(): BillingStatus = last

        @JvmStatic
        fun update(enabled: Boolean) {
            last = BillingStatus(enabled)
        }
    }
}
