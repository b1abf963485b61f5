package app.core;

/**
 * A home row for an item at a row and column of the suggestion grid. The dots controller wraps it
 * with the item's notification and keeps its place.
 */
public class SuggestionViewHolder extends WrappedItem {
    public final int row;
    public final int column;
    /** The launcher the row runs in (init), under the name group rows use. */
    public final LauncherInitializer appContext;
    /** The item whose header the row shows (its item). */
    public final LauncherItem headerData;

    public SuggestionViewHolder(LauncherInitializer init, int viewType, int row, int column, LauncherItem item, Object extra) {
        super(init, viewType, item, WrappedItem.idOf(item), extra);
        this.row = row;
        this.column = column;
        this.appContext = init;
        this.headerData = item;
    }

    /** Default-argument form: bit 32 of mask leaves extra null. */
    public SuggestionViewHolder(LauncherInitializer init, int viewType, int row, int column, LauncherItem item, Object extra, int mask) {
        this(init, viewType, row, column, item, (mask & 32) != 0 ? null : extra);
    }

    /** Shows the row's item in the holder; rows with more views (badges) bind those on top. */
    public void bindView(ReusableViewHolder holder) {
        bind(holder);
    }

    @Override
    public void bind(ReusableViewHolder holder) {
        bindViewHolder(holder);
    }

    /** Shows the row in the holder; group rows fill their header on top. */
    public void bindViewHolder(ReusableViewHolder holder) {
        super.bind(holder);
    }

    /**
     * Runs the selection action what (16: dismiss) on the row, with numSelectedHeaders headers
     * selected; true when it acted. Plain rows take none.
     */
    public boolean isSelectable(int numSelectedHeaders, int what) {
        return false;
    }
}
