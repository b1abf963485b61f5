package app.core;

import android.view.View;

public class ButtonViewHolder extends HeaderViewHolder {

    public ButtonViewHolder(ItemListAdapter adapter, View itemView) {
        super(adapter, itemView);
        // One click action per holder, created here rather than on each bind.
        adapter.attach(this, itemView, new ButtonClickAction(adapter));
    }

}
