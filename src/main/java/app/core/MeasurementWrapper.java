/*
 * Adapts a MeasurementData to the BsRRX40BqnN8 base, passing its id and zero upward.
 */
package app.core;

public class MeasurementWrapper extends com.google.android.gms.measurement.internal.BsRRX40BqnN8 {

    public final MeasurementData wrapped;

    public MeasurementWrapper(MeasurementData wrapped) {
        super(wrapped.id, 0);
        this.wrapped = wrapped;
    }
}
