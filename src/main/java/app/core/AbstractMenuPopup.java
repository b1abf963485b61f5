/*
 * Base for popups that show a MenuBuilder as a list. Subclasses supply anchoring, gravity,
 * offsets, titles, icons and dismiss handling through the abstract setters. This class adds two
 * static helpers: one checks whether the menu has icons and one measures how wide the list must
 * be. Clicks on list rows are routed back into the menu through onItemClick. The MenuPresenter
 * callbacks are left as no-ops that return false.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract class AbstractMenuPopup implements ListPopup, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    public abstract void addMenu(MenuBuilder menuBuilder);

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);

    /**
     * Stops at the first item that is both visible and has a non-null icon. An empty menu, or one
     * where only hidden items have icons, returns false.
     */
    public static boolean hasVisibleIcons(MenuBuilder menuBuilder) {
        int size = menuBuilder.size();
        boolean hasIcons = false;
        for (int i = 0; i < size; i++) {
            MenuItem item = menuBuilder.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                hasIcons = true;
                break;
            }
        }
        return hasIcons;
    }

    // Widest item view, capped at maxAllowedWidth
    public static int measureContentWidth(ListAdapter listAdapter, ViewGroup viewGroup, Context context, int maxAllowedWidth) {
        MenuAdapter menuAdapter = (MenuAdapter) listAdapter;
        FrameLayout frameLayout = null;
        // Both specs use mode 0 (UNSPECIFIED), so each row reports its natural width and is not
        // limited by a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = menuAdapter.getCount();
        int maxWidth = 0;
        View view = null;
        int itemType = 0;
        for (int index = 0; index < count; index++) {
            int itemViewType = menuAdapter.getItemViewType(index);
            // A row view is reused only while the view type stays the same. When the type changes,
            // the view is dropped so that getView never receives a view of the wrong type to
            // recycle.
            if (itemViewType != itemType) {
                view = null;
                itemType = itemViewType;
            }
            // The FrameLayout is created once, and only if there is at least one row. It serves as
            // the parent that getView inflates against. An empty adapter returns 0 without
            // creating it.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = menuAdapter.getView(index, view, frameLayout);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            // Returns as soon as any row reaches the cap. For example, widths 120 then 300 with a
            // cap of 250 return 250 at the second row.
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    @Override
    public boolean FTruXpgTTwcC0H(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public boolean hduaQ1GUICE3BWtWTIr64bwP4Mo4p(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        // The list may wrap the MenuAdapter in a HeaderViewListAdapter. The unwrapped adapter
        // supplies the menu, while the item itself is still read from the outer adapter, whose
        // getItem takes header rows into account.
        MenuAdapter menuAdapter = adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter;
        // The action flag is 4 when this popup is a dyJ12pdUCa6WZUAJse4KVufhlt and 0 otherwise.
        menuAdapter.mAdapterMenu.performItemAction((MenuItem) adapter.getItem(i), this, !(this instanceof androidx.appcompat.view.menu.dyJ12pdUCa6WZUAJse4KVufhlt) ? 0 : 4);
    }
}
