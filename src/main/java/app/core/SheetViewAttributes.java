package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import dralalio.launcher.purchase.ui.SheetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the theme colours the plan sheet asked for (backgroundColorSecondary, then backgroundColor)
 * and fills the sheet's rounded background with the first one the theme sets.
 */
public final class SheetViewAttributes implements Function1<TypedArray, Unit> {
    public final SheetView sheet;
    public final Context context;

    public SheetViewAttributes(SheetView sheet, Context context) {
        this.sheet = sheet;
        this.context = context;
    }

    @Override
    public Unit invoke(TypedArray attrs) {
        int color = attrs.getColor(0, 0);
        if (color == 0) {
            color = attrs.getColor(1, 0);
        }
        sheet.background.setFillColor(ColorStateList.valueOf(color));
        return Unit.INSTANCE;
    }
}
