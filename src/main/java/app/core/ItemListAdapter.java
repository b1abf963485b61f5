package app.core;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import dralalio.launcher.R;

/**
 * The rows of a sheet (BottomSheetBuilder's items): kept in the order of their type (their place
 * in the sheet); a row is the same row while its type stays, so a toggled copy replaces it. Each
 * layout gets its holder; onClicked runs after a button's handler, onChanged after a tile's check
 * change (CheckChangeAction), and icons load in scope.
 */
public class ItemListAdapter extends BaseAdapter<ListItem> {
    public final Function0<?> onClicked;
    public final Function0<?> onChanged;
    public final CoroutineScope scope;
    /** The icon loading phase ImageFadeLoader follows: 2 stores icons only, 3 fades them in. */
    public int phase;

    public ItemListAdapter(List<? extends ListItem> data, Function0<?> onClicked, Function0<?> onChanged, CoroutineScope scope) {
        super(ListItem.class, null);
        this.onClicked = onClicked;
        this.onChanged = onChanged;
        this.scope = scope;
        this.items.addAll((List<ListItem>) data);
    }

    @Override
    public int layoutOf(ListItem item) {
        return item.getLayoutResId();
    }

    @Override
    public boolean sameItem(ListItem old, ListItem item) {
        return old.type == item.type;
    }

    @Override
    public boolean sameContent(ListItem old, ListItem item) {
        return old.areContentsTheSame(item);
    }

    @Override
    public int compare(ListItem a, ListItem b) {
        return Integer.compare(a.type, b.type);
    }

    @Override
    public BaseAdapter.BaseViewHolder<?> onCreateViewHolder(View view, int viewType) {
        switch (viewType) {
            case R.layout.dialog_sheet_tile_switch:
            case R.layout.dialog_sheet_tile_radio_button:
            case R.layout.dialog_sheet_tile_checkbox:
            case R.layout.dialog_sheet_tile_no_selection_indicator:
                return new CheckBoxViewHolder(this, view);
            case R.layout.dialog_sheet_button_positive:
            case R.layout.dialog_sheet_button_negative:
                return new ButtonViewHolder(this, view);
            case R.layout.dialog_sheet_tile_divider:
                return new ActionViewHolder(this, view);
            default:
                return new HeaderTextViewHolder<TitledItem>(this, view);
        }
    }
}
