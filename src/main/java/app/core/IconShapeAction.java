package app.core;

import android.content.Context;

import dralalio.launcher.R;

/** The icon shape dialog of the look settings: the shapes CachedIcon draws, the current one checked. */
public final class IconShapeAction extends ChoiceDialogAction {
    public final CachedIcon iconCache;
    public final LauncherInitializer launcher;

    public IconShapeAction(CachedIcon iconCache, LauncherInitializer launcher) {
        this.iconCache = iconCache;
        this.launcher = launcher;
    }

    @Override
    protected int titleRes() {
        return R.string.icon_shape;
    }

    @Override
    protected CharSequence[] labels(Context context) {
        CachedIcon.Shape[] shapes = CachedIcon.Shape.values();
        CharSequence[] labels = new CharSequence[shapes.length];
        for (int i = 0; i < shapes.length; i++) {
            labels[i] = context.getText(iconCache.shapeSummaryRes(shapes[i]));
        }
        return labels;
    }

    @Override
    protected int selected() {
        return iconCache.currentShape().ordinal();
    }

    /** Stores the shape; the look page and the icons follow the ICON_SHAPE change. */
    @Override
    protected void choose(int index) {
        iconCache.preferences.edit().putString(CachedIcon.KEY_ICON_SHAPE, CachedIcon.Shape.values()[index].name()).apply();
    }
}
