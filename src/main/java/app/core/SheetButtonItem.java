/*
 * Titled sheet row holding an optional click callback. ButtonClickAction checks it for null and
 * runs it before notifying the adapter.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;


public class SheetButtonItem extends TitledItem {
    public final Function1<View, Unit> onClick;

    public SheetButtonItem(CharSequence title,
                      int type,
                      int viewType,
                      Function1<? super View, Unit> onClick) {
        super(title, type, viewType);
        this.onClick = (Function1<View, Unit>) onClick;
    }
}
