/*
 * A LongTask that does its work when asked for its delay: it hands the held request's payload to
 * the owning ServiceOwner's contextHolder, then returns -1.
 */
package app.core;

public final class DelayedRequestTask extends LongTask {

    public final ServiceOwner.Handle owner;

    public final RequestHolder request;

    public DelayedRequestTask(String alias, boolean isFIFS, String requestName, boolean inParallel, ServiceOwner.Handle owner, RequestHolder request, boolean isUnique, ServiceRequest replaceWith2, ConfigBase options, RequestHolder replaceWith1) {
        super(requestName, inParallel);

        this.owner = owner;
        this.request = request;
    }
    /**
     * Every call processes the request again, so this method has a side effect.
     */
    @Override
    public long getDelayMillis() {
        ServiceOwner psi = owner.outer;
        // A payload that is not a ServiceRequest throws ClassCastException here.
        psi.contextHolder.process(psi, (ServiceRequest) request.payload);
        return -1;
    }
}
