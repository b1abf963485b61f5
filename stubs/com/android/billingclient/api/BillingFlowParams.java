/* Stand-in for Play Billing's com.android.billingclient.api.BillingFlowParams: the plan to buy. */
package com.android.billingclient.api;

/**
 * Only the plan to buy is kept here; Play Billing's BillingFlowParams also has the old and new
 * plan and account id setters, which this stub lacks.
 */
public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Builds even without SkuDetails in this stub, unlike Play Billing, which throws.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
