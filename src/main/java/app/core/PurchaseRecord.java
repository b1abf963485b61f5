/*
 * Holds one purchase as raw JSON, SKU, time, signature, optional JWT and an int of bit flags. From
 * these it derives a key, a usability test, a test-purchase check and a one-hour recency check.
 */
package app.core;

import kotlin.text.StringsKt;

public final class PurchaseRecord implements PurchaseInfo {

    public final String originalJson;
    public final String sku;
    public final long purchaseTime;
    public final String signature;
    public final String jwt;

    /**
     * The flag methods test bits 1, 2, 8, 16, 32 and 128. The field is mutable, so getKey and
     * isUsable change when it is reassigned.
     */
    public int flags;

    public PurchaseRecord (String originalJson, String sku, long purchaseTime, String signature, String jwt, int flags) {
        this.originalJson = originalJson;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.signature = signature;
        this.jwt = jwt;
        this.flags = flags;
    }

    @Override
    public String getKey () {
        // The flags are part of the key, so the same purchase with flags 3 and then 19 yields keys
        // ending "--F3" and "--F19".
        return PurchaseInfo.Companion.keyOf(this) + "--F" + flags;
    }

    @Override public String getSignature () { return signature; }
    @Override public long getPurchaseTime () { return purchaseTime; }

    @Override public String getOriginalJson () { return originalJson; }

    public final boolean isUsable () {
        // Bits 1 and 2 must be set, bit 16 must be clear, and there must be no test marker. For
        // example, flags 3 with sku "gold" is usable, while flags 19 (bit 16 set) or sku
        // "testGold" is not.
        return hasFlag1() && hasFlag2() && !hasFlag16() && !isTestPurchase();
    }

    @Override public boolean hasFlag2 () { return (flags & 2) == 2; }
    public boolean hasFlag1 () { return (flags & 1) == 1; }
    public final boolean hasFlag16 () { return (flags & 16) == 16; }
    public final boolean hasFlag32 () { return (flags & 32) == 32; }
    public final boolean hasFlag8 () { return (flags & 8) == 8; }
    public final boolean isTestPurchase () {
        // Either bit 128 or an SKU prefix of "test" marks a test purchase, and the false argument
        // makes the prefix match case-sensitive.
        return ((flags & 128) == 128) || StringsKt.startsWith(sku, "test", false);
    }

    public boolean isRecent () {
        // The local holds the purchase's age in milliseconds. A future purchase time gives a
        // negative age and counts as not recent, and the bound 3600001 keeps an age of exactly
        // 3,600,000 ms recent.
        long currentTimeMillis = System.currentTimeMillis() - getPurchaseTime();
        // 1 hours
        return 0 <= currentTimeMillis && currentTimeMillis < 3600001;
    }

    @Override
    public String toString () {
        StringBuilder sb = new StringBuilder();
        sb.append("PE");
        sb.append("(sku='").append(sku).append('\'');
        // Only whether a JWT is present is printed, never its value.
        sb.append(", jwtNotNull=").append(jwt != null);
        sb.append(", flags=");
        return FlagsFormatter.appendFlags(sb, flags, ')');
    }
}
