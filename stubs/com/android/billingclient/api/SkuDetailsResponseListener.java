/* Stand-in for Play Billing's com.android.billingclient.api.SkuDetailsResponseListener. */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
