/*
 * Distinguishes the two pro product kinds, PRO_IAP and PRO_SUB.
 */
package dralalio.launcher.purchase;

public enum ProductType {
    PRO_IAP,
    PRO_SUB;
}
