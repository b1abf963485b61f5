/*
 * Stateless two-argument function that casts its arguments and builds a row item from them, with
 * one shared instance kept.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a {@link RowItem} from a wrapper and its parent view.
 *
 */
public final class RowBuilderFunction extends Lambda implements Function2 {

    public static final RowBuilderFunction instance = new RowBuilderFunction();

    public RowBuilderFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object rawWrapper, Object rawParentView) {
        FunctionWrapper wrapper = (FunctionWrapper) rawWrapper;
        ParentView parentView = (ParentView) rawParentView;
        // The constructor takes the parent view first and then the wrapper, the reverse of
        // invoke's order.
        return new RowItem(parentView, wrapper);
    }
}
