/*
 * Item adapter that creates RadioTileViewHolder for the custom-font radio tile layout and leaves
 * every other layout to the parent adapter.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import dralalio.launcher.R;

import java.util.List;

public final class TileRadioAdapter extends ItemListAdapter {
    public TileRadioAdapter(List data, Function0 errorMessageFactory, Function0 errorLevelFactory, CoroutineScope coroutineScope) {
        super(data, errorMessageFactory, errorLevelFactory, coroutineScope);
    }

    @Override
    public BaseAdapter.BaseViewHolder<?> onCreateViewHolder(View view, int viewType) {
        return viewType == R.layout.dialog_sheet_tile_radio_button_custom_font ? new RadioTileViewHolder(this, view) : super.onCreateViewHolder(view, viewType);
    }

    /**
     * Uses the same selection rule as onCreateViewHolder.
     */
    public BaseAdapter.BaseViewHolder<?> onCreateViewHolder2(View view, int viewType) {
        return viewType == R.layout.dialog_sheet_tile_radio_button_custom_font ? new RadioTileViewHolder(this, view) : super.onCreateViewHolder(view, viewType);
    }
}
