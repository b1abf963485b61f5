/*
 * Reports an id as available when the library lookup for that id returns non-null; callers share
 * INSTANCE.
 */
package app.core;

public final class ModuleAvailability implements AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new ModuleAvailability();

    @Override
    public final boolean isAvailable(int i) {
        return com.google.android.gms.internal.measurement.jMgCJ9oqGhxZDpFxC.lB9xd4wdPRpNGiFDopRt(i) != null;
    }
}
