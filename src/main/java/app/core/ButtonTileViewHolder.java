/*
 * Shows a button tile as underlined text and routes clicks on the whole row through the adapter to
 * TileClickAction.
 */
package app.core;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

public final class ButtonTileViewHolder extends BaseAdapter.BaseViewHolder<ButtonTile> {
    public final TextView titleView;

    public ButtonTileViewHolder(PurchaseAdapter adapter, View view) {
        super(adapter, view);
        this.titleView = view.findViewById(R.id.header_text_view);
        // Registration happens once here in the constructor; bind only replaces the text.
        adapter.registerClickListener(this, view, TileClickAction.INSTANCE);
        // ORing keeps the existing paint flags while adding underline.
        this.titleView.setPaintFlags(this.titleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void bind(ButtonTile item) {
        this.titleView.setText(((ButtonTile) item).text);
    }
}
