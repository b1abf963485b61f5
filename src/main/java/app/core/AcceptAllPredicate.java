/*
 * Kotlin one-argument function that returns true for any argument, so using it as a filter keeps
 * every component.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AcceptAllPredicate extends Lambda implements Function1 {

    public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

    public AcceptAllPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object component) {
        return true;
    }
}
