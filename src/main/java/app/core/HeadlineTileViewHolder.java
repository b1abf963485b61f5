/*
 * Binds a headline tile by copying its text into the header text view, which is looked up once
 * when the holder is built.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

public final class HeadlineTileViewHolder extends BaseAdapter.BaseViewHolder<HeadlineTile> {
    public final TextView titleView;

    public HeadlineTileViewHolder(PurchaseAdapter adapter, View view) {
        super(adapter, view);
        this.titleView = view.findViewById(R.id.header_text_view);
    }

    @Override
    public void bind(HeadlineTile item) {
        this.titleView.setText(((HeadlineTile)item).text);
    }
}
