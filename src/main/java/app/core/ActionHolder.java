package app.core;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A sheet listener for one choice: the sheet reports its selection as a collection of ids, the
 * wrapped listener hears the single chosen id (null when nothing is chosen).
 */
public final class ActionHolder extends Lambda implements Function1 {
    public final Function1 listener;

    public ActionHolder(Function1 listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object selection) {
        if (listener == null) {
            return Unit.INSTANCE;
        }
        Iterator<?> ids = ((Collection<?>) selection).iterator();
        listener.invoke(ids.hasNext() ? ids.next() : null);
        return Unit.INSTANCE;
    }
}
