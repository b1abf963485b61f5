package com.android.billingclient.api;

/**
 * Test-only door into the Play Billing stand-in: marks a plan as owned (paid) on this machine, or
 * forgets every owned plan. Main code has no way to do this.
 */
public final class TestBilling {
    private TestBilling() {
    }

    /** Marks the plan as owned; gives the purchase's token. */
    public static String setPaid(String sku) {
        long time = System.currentTimeMillis();
        PlayStore.grant(sku, time);
        return "token-" + sku + "-" + time;
    }

    public static void reset() {
        PlayStore.clear();
    }
}
