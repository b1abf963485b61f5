/*
 * View holder for radio tiles that routes long presses through RadioTileBinder. On bind it applies
 * the model's typeface to the header.
 */
package app.core;

import android.view.View;

public final class RadioTileViewHolder extends CheckBoxViewHolder {
    public RadioTileViewHolder(TileRadioAdapter adapter, View view) {
        super(adapter, view);
        final RadioTileBinder instance = RadioTileBinder.instance;
        view.setOnLongClickListener(new TileLongClickListener(this, instance, adapter));
    }

    @Override
    public void bind(CheckableItem model) {
        super.bind(model);
        // Casting means bind only accepts RadioTileModel items.
        this.headerText.setTypeface(((RadioTileModel<?>) model).typeface);
    }
}
