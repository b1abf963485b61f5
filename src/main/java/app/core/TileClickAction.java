/*
 * Two-argument click callback shared as one stateless instance: it casts the clicked view and the
 * tile, then runs that ButtonTile's onClick with the view and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class TileClickAction extends Lambda implements Function2 {
    public static final TileClickAction INSTANCE = new TileClickAction();

    public TileClickAction() {
        super(2);
    }

    @Override
    public Object invoke(Object view, Object tile) {
        View clickedView = (View) view;
        // A tile that is not a ButtonTile fails this cast.
        ButtonTile buttonTile = (ButtonTile) tile;
        buttonTile.onClick.invoke(clickedView);
        return Unit.INSTANCE;
    }
}
