package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import dralalio.launcher.ui.SettingsToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Fills the settings toolbar's rounded background with the theme colour it asked for (index 0). */
public final class AttributesCallback implements Function1<TypedArray, Unit> {
    public final SettingsToolbar toolbar;

    public AttributesCallback(SettingsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public Unit invoke(TypedArray attrs) {
        toolbar.materialShapeDrawable.setFillColor(ColorStateList.valueOf(attrs.getColor(0, 0)));
        return Unit.INSTANCE;
    }
}
