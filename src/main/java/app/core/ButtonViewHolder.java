/*
 * Titled sheet button row that registers a ButtonClickAction for its whole view through the
 * adapter's attachClickHandler.
 */
package app.core;

import android.view.View;

public class ButtonViewHolder extends HeaderTextViewHolder<SheetButtonItem> {

    public ButtonViewHolder(ItemListAdapter adapter, View itemView) {
        super(adapter, itemView);
        adapter.attachClickHandler(this, itemView, new ButtonClickAction(adapter));
    }

}
