/*
 * A two-argument Kotlin lambda that ignores its ItemState and View arguments, dismisses the
 * SheetController it holds, and returns Unit. It can therefore serve as an item click handler that
 * simply closes the sheet.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ViewCloseAction extends Lambda implements Function2
{
    public final SheetController controller;

    public ViewCloseAction(SheetController sheetController) {
        super(2);
        this.controller = sheetController;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ItemState state = (ItemState) first;
        View view = (View) second;
        this.controller.dismiss();
        return Unit.INSTANCE;
    }
}
