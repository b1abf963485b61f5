package app.core;

/**
 * A home row for an item at a row and column of the suggestion grid. The dots controller wraps it
 * with the item's notification and keeps its place.
 */
public class SuggestionViewHolder extends WrappedItem {
    public final int row;
    public final int column;

    public SuggestionViewHolder(LauncherInitializer init, int viewType, int row, int column, LauncherItem item, Object extra) {
        super(init, viewType, item, WrappedItem.idOf(item), extra);
        this.row = row;
        this.column = column;
    }

    /** Default-argument form: bit 32 of mask leaves extra null. */
    public SuggestionViewHolder(LauncherInitializer init, int viewType, int row, int column, LauncherItem item, Object extra, int mask) {
        this(init, viewType, row, column, item, (mask & 32) != 0 ? null : extra);
    }

    /** Shows the row's item in the holder; rows with more views (badges) bind those on top. */
    public void bindView(ReusableViewHolder holder) {
        bind(holder);
    }
}
