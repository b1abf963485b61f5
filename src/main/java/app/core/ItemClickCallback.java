package app.core;

import android.view.View;

/** Hears a tap on a row of a tile list: the tapped view and the row's item. */
public interface ItemClickCallback {
    void invoke(View view, Object item);
}
