/*
 * Supplies RevisionSerializer's descriptor lazily through a zero-argument Kotlin function, and the
 * shared INSTANCE avoids creating a new lambda for each use.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FetchStateLambda extends Lambda implements Function0 {
    public static final FetchStateLambda INSTANCE = new FetchStateLambda();

    public FetchStateLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        RevisionSerializer serializer = RevisionSerializer.INSTANCE;
        return RevisionSerializer.descriptor;
    }
}
