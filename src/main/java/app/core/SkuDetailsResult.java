/*
 * Value holder that pairs a billing result with a list of SKU details. Equality, hashing and the
 * text form are all built from both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Pairs a {@link BillingResult} with a list of {@link SkuDetails}.
 */
public final class SkuDetailsResult {
  public final BillingResult billingResult;
  public final List<SkuDetails> skuDetailsList;

  /**
   * @param billingResult the billing result
   * @param list the SKU details
   */
  public SkuDetailsResult(@RecentlyNonNull BillingResult billingResult, List<? extends SkuDetails> list) {
    this.billingResult = billingResult;
    // The list reference is stored as passed, without copying, and may be null; the cast only
    // fixes the element type.
    skuDetailsList = (List<SkuDetails>) list;
  }

  @Override
  public boolean equals(@RecentlyNonNull Object other) {
    if (this != other) {
      if (other instanceof SkuDetailsResult) {
        SkuDetailsResult res = (SkuDetailsResult) other;
        // Two results are equal when both fields match under null-tolerant equals; the same
        // instance is equal at once.
        return Intrinsics.areEqual(billingResult, res.billingResult)
            && Intrinsics.areEqual(skuDetailsList, res.skuDetailsList);
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    BillingResult br = billingResult;
    // A null field hashes as 0, so the hash is 31 * hash(billingResult) + hash(list), and both
    // fields null give 0.
    int result = br != null ? br.hashCode() : 0;
    result = 31 * result;
    List<SkuDetails> sdl = skuDetailsList;
    return result + (sdl != null ? sdl.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Produces SkuDetailsResult(billingResult=..., skuDetailsList=...) using each field's own
    // toString.
    StringBuilder sb = new StringBuilder("SkuDetailsResult(billingResult=");
    sb.append(billingResult);
    sb.append(", skuDetailsList=");
    sb.append(skuDetailsList);
    sb.append(")");
    return sb.toString();
  }
}
