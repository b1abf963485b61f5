package com.android.billingclient.api;

/**
 * Test-only door into the Play Billing stand-in: marks a plan as owned (paid) on this machine, or
 * forgets every owned plan. Main code has no way to do this.
 */
public final class TestBilling {
    private TestBilling() {
    }

    public static void setPaid(String sku) {
        PlayStore.grant(sku, System.currentTimeMillis());
    }

    public static void reset() {
        PlayStore.clear();
    }
}
