/*
 * Returns true for 1 or 2 when the matching constant is non-null, and false for every other value.
 */
package app.core;

public final class ProductAvailabilityCheck implements EnumValueVerifier {
    public static final EnumValueVerifier INSTANCE = new ProductAvailabilityCheck();

    @Override
    public final boolean isInRange(int i) {
        return (i != 1 ? i != 2 ? null : com.google.android.gms.internal.measurement.JmxVuU2eVFamwQYmOUdN.PROVISIONING : com.google.android.gms.internal.measurement.JmxVuU2eVFamwQYmOUdN.RADS) != null;
    }
}
