/*
 * Immutable pair of a result value and a callback to run on cancellation, with value-style
 * equality, hashing and a readable form. equals compares both fields through
 * CollectionUtils.areEqual, and hashCode mixes both fields so equal pairs hash alike.
 */
package app.core;

public final class CancellableResult {
    public final Object result;
    public final Function1<Throwable, Unit> onCancellation;

    public CancellableResult(Object result, Function1<? super Throwable, Unit> onCancellation) {
        this.result = result;
        // The unchecked cast only narrows the wildcard type; the same callback object is stored.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancellableResult)) {
            return false;
        }
        CancellableResult completedWithCancellation = (CancellableResult) obj;
        if (!CollectionUtils.areEqual(this.result, completedWithCancellation.result)) {
            return false;
        }
        if (!CollectionUtils.areEqual(this.onCancellation, completedWithCancellation.onCancellation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object result = this.result;
        int i = result == null ? 0 : result.hashCode();

        // A null result contributes 0, but onCancellation is dereferenced directly, so the
        // callback must be non-null; e.g. result hash 5 and callback hash 2 give 5*31+2 = 157.
        return (i * 31) + this.onCancellation.hashCode();
    }

    public final String toString() {
        StringBuilder sb = StringBuilders.of("CompletedWithCancellation(result=");
        sb.append(this.result);
        sb.append(", onCancellation=");
        sb.append(this.onCancellation);
        sb.append(')');
        return sb.toString();
    }
}
