package app.core;

import dralalio.launcher.purchase.BillingPeriod;
import dralalio.launcher.purchase.BillingManager;

/** Maps a pro product id to the billing period it is sold for; null for an unknown id. */
public final class BillingPeriods {
    private BillingPeriods() {
    }

    public static BillingPeriod periodOf(String sku) {
        if (BillingManager.SKU_MONTHLY.equals(sku)) {
            return BillingPeriod.MONTHLY;
        }
        if (BillingManager.SKU_YEARLY.equals(sku)) {
            return BillingPeriod.YEARLY;
        }
        if (BillingManager.SKU_LIFETIME.equals(sku)) {
            return BillingPeriod.LIFETIME;
        }
        return null;
    }
}
