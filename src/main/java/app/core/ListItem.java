package app.core;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One row of a list: the home list, the app list or a sheet. The id identifies the row across
 * updates; the view type picks the row's layout. Rows override what they show and do.
 */
public class ListItem implements OrderedItem {
    private static final AtomicLong nextId = new AtomicLong(1L << 32);

    public final LauncherInitializer init;
    public final int type;
    public final int viewType;
    public final long id;
    public boolean selected;

    public ListItem(LauncherInitializer init, int viewType, long id) {
        this.init = init;
        this.type = viewType;
        this.viewType = viewType;
        this.id = id;
    }

    // Default-argument form: bit 4 of mask gives the row a fresh id.
    public ListItem(LauncherInitializer init, int viewType, long id, int mask) {
        this(init, viewType, (mask & 4) != 0 ? nextId.getAndIncrement() : id);
    }

    // Sheet rows: their type orders them, their layout comes from getLayoutResId.
    public ListItem(int type) {
        this.init = null;
        this.type = type;
        this.viewType = 0;
        this.id = nextId.getAndIncrement();
    }

    public int getLayoutResId() {
        return viewType;
    }

    public void bind(ReusableViewHolder holder) {
    }

    public void onClick(ReusableViewHolder holder, View view) {
    }

    public boolean onLongClick(ReusableViewHolder holder, View view) {
        return false;
    }

    public void onFocusRequested(ReusableViewHolder holder, View view) {
        view.requestFocus();
    }

    /** Whether the row spans every column of the tablet grid. */
    public boolean isFullWidth() {
        return false;
    }

    public boolean canDrag(int from, int to) {
        return false;
    }

    /** The row's status bits (1: it can be dismissed). */
    public int flags;

    public int getStatus() {
        return flags;
    }

    public boolean isEnabled() {
        return true;
    }

    public ItemCategory category() {
        return ItemCategory.DEFAULT_CATEGORY;
    }

    public ItemCategory getCategory() {
        return category();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Returns null when the row does not take selection clicks.
    public Boolean toggleSelection(int position, int buttonId) {
        return null;
    }

    public boolean areContentsTheSame(ListItem other) {
        return false;
    }

    public boolean isContentSame(ListItem other) {
        return areContentsTheSame(other);
    }

    /** Whether the row hides its label (the home page's hide-labels setting). */
    public boolean labelHidden;

    public void setLabelHidden(boolean hidden) {
        this.labelHidden = hidden;
    }

    /** The row's kind on the home page: an item's row unless the row says otherwise. */
    @Override
    public Enum<?> key() {
        return HomeRowKind.ITEM;
    }

    /** The row's place among rows of its kind. */
    @Override
    public int sortOrder() {
        return 0;
    }
}
