/*
 * Kotlin one-argument filter that casts its argument to Entry and returns true only when the
 * entry's info is not marked hidden.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotHiddenPredicate extends Lambda implements Function1 {

    public static final NotHiddenPredicate INSTANCE = new NotHiddenPredicate();

    public NotHiddenPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object component) {
        return !((Entry) component).info.hidden;
    }
}
