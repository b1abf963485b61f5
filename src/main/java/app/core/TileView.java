package app.core;

import android.content.Context;
import android.view.View;

/** A view of tiles; ObserverAdapter kind 5 redraws it when its tiles change. */
public class TileView extends View {
    public static final int DEFAULT_STATE = 0;

    public TileView(Context context) {
        super(context);
    }
}
