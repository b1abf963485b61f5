/*
 * Shared long-click handler for radio tiles that asks the item's long-click predicate whether the
 * event on the view was handled. It returns false when the item has no predicate or the predicate
 * returns null.
 */
package app.core;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RadioTileBinder extends Lambda implements Function2 {
    public static final RadioTileBinder instance = new RadioTileBinder();

    public RadioTileBinder() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object item) {
        View view = (View) target;
        Function1<View, Boolean> function1 = ((RadioTileModel) item).longClickPredicate;
        boolean handled = false;
        if (function1 != null) {
            Boolean result = (Boolean) function1.invoke(view);
            if (result != null) {
                handled = result;
            }
        }
        return Boolean.valueOf(handled);
    }
}
