/*
 * Billing period of a purchase: monthly, yearly or lifetime.
 */
package dralalio.launcher.purchase;

public enum BillingPeriod {
    MONTHLY,
    YEARLY,
    LIFETIME;
}
