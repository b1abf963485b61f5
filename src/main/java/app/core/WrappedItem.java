package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A list row that stands for one launcher item: it shows the item's title and icon, and a tap
 * opens the item from the tapped view.
 */
public class WrappedItem extends ListItem implements ItemProvider {
    public final LauncherItem item;
    /** Extra data the row was made with (null for most rows). */
    public final Object extra;

    public WrappedItem(LauncherInitializer init, int viewType, LauncherItem item, long id, Object extra) {
        super(init, viewType, id);
        this.item = item;
        this.extra = extra;
    }

    /**
     * Default-argument form: bit 8 of mask takes the row id from the item's key, bit 16 leaves
     * extra null.
     */
    public WrappedItem(LauncherInitializer init, int viewType, LauncherItem item, long id, Object extra, int mask) {
        this(init, viewType, item, (mask & 8) != 0 ? idOf(item) : id, (mask & 16) != 0 ? null : extra);
    }

    /**
     * The row id of an item's row: its packed key, so the same item keeps its row across updates,
     * with the sign bit set, so it meets neither the fixed ids of other rows (the clock's 1) nor
     * fresh ones.
     */
    public static long idOf(LauncherItem item) {
        return (item.itemKey.toInt() & 0xFFFFFFFFL) | Long.MIN_VALUE;
    }

    /** Item rows follow their items' rank. */
    @Override
    public int sortOrder() {
        return item.getRank();
    }

    @Override
    public LauncherItem asItem() {
        return item;
    }

    public CharSequence getTitleText() {
        return item.title;
    }

    /** The icon the item shows now (null until it has been loaded). */
    public Drawable getShownIcon() {
        return item.getCachedIcon();
    }

    /** The item the row is made from, as a row around this one takes it on. */
    public LauncherItem getDisplayName() {
        return item;
    }

    /** The extra data the row was made with, as a row around this one takes it on. */
    public Object getIconKey() {
        return extra;
    }

    private int childCount;

    /** How many rows the row stands for as a group's row. */
    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int value) {
        this.childCount = value;
    }

    @Override
    public void bind(ReusableViewHolder holder) {
        updateViewHolder(holder);
    }

    /** Shows the item's title and icon in the row. */
    public void updateViewHolder(ReusableViewHolder holder) {
        View title = holder.view.findViewById(android.R.id.title);
        if (title instanceof TextView) {
            ((TextView) title).setText(getTitleText());
        } else if (holder.view instanceof TextView) {
            ((TextView) holder.view).setText(getTitleText());
        }
        // With labels hidden (the home page's setting) the title view stays out; the icon shows alone.
        if (title != null) {
            title.setVisibility(labelHidden ? View.GONE : View.VISIBLE);
        }
        // A plain row shows no notification line (NotifiedItem shows its notification's there).
        View summary = holder.view.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setVisibility(View.GONE);
        }
        Drawable icon = getShownIcon();
        if (icon != null && holder.icon instanceof ImageView) {
            ((ImageView) holder.icon).setImageDrawable(icon);
        }
    }

    @Override
    public void onClick(ReusableViewHolder holder, View view) {
        bindView(holder, view);
    }

    /** Runs a tap on the row: opens the item's pop-up where it has one, else the item, from the tapped view. */
    public void bindView(ReusableViewHolder holder, View view) {
        if (init != null && init.listStore.popUpRegistry.listId.contains(item)) {
            SelectionController.open(init, item, view);
            return;
        }
        item.bindView(init, view, this, AnimationPresets.optionsFor(view));
    }

    /** A long press on the row opens the item's options (its details sheet). */
    @Override
    public boolean onLongClick(ReusableViewHolder holder, View view) {
        if (init == null) return false;
        init.dialogManager.showDetails(item, false, true);
        return true;
    }

    @Override
    public boolean isEnabled() {
        return item.isEnabled();
    }

    @Override
    public boolean areContentsTheSame(ListItem other) {
        return other instanceof WrappedItem && ((WrappedItem) other).item.equals(item)
                && ((WrappedItem) other).getTitleText().equals(getTitleText());
    }
}
