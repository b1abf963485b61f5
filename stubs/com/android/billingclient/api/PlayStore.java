/*
 * Stand-in catalogue behind the Play Billing stand-in (not part of the real library): the plans the
 * store lists, and purchases owned on this machine. Nothing here is ever owned unless test code
 * grants it (grant is package-private; the tests reach it from their own copy of this package).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PlayStore {
    private static final List<Purchase> OWNED = new ArrayList<>();

    private PlayStore() {
    }

    static List<SkuDetails> plans() {
        List<SkuDetails> plans = new ArrayList<>();
        plans.add(plan("pro_subscription_monthly", BillingClient.SkuType.SUBS, "Pro (monthly)", "$4.99", 4990000L, "P1M", "P1W"));
        plans.add(plan("pro_subscription_yearly", BillingClient.SkuType.SUBS, "Pro (yearly)", "$29.99", 29990000L, "P1Y", "P2W"));
        plans.add(plan("pro_lifetime", BillingClient.SkuType.INAPP, "Pro (lifetime)", "$79.99", 79990000L, null, null));
        return plans;
    }

    static synchronized List<Purchase> owned(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            for (SkuDetails plan : plans()) {
                if (purchase.getSkus().contains(plan.getSku()) && plan.getType().equals(skuType)) {
                    list.add(purchase);
                    break;
                }
            }
        }
        return list;
    }

    static synchronized void grant(String sku, long purchaseTime) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-" + (OWNED.size() + 1))
                    .put("productId", sku)
                    .put("purchaseTime", purchaseTime)
                    .put("purchaseState", 0)
                    .put("purchaseToken", "token-" + sku + "-" + purchaseTime)
                    .put("acknowledged", true);
            OWNED.add(new Purchase(json.toString(), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void clear() {
        OWNED.clear();
    }

    private static SkuDetails plan(String sku, String type, String title, String price, long micros,
                                   String period, String trial) {
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("title", title)
                    .put("price", price)
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", "USD");
            if (period != null) json.put("subscriptionPeriod", period);
            if (trial != null) json.put("freeTrialPeriod", trial);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
