/*
 * Base holder for titled items. It looks up the header text view once, when constructed, and
 * writes the item's title into it on each bind; subclasses that override bind set the title
 * themselves.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

public class HeaderTextViewHolder<Item extends TitledItem> extends BaseAdapter.BaseViewHolder<Item> {
    public final TextView headerText;

    public HeaderTextViewHolder(ItemListAdapter adapter, View view) {
        super(adapter, view);
        this.headerText = (TextView) view.findViewById(R.id.header_text_view);
    }

    @Override
    public void bind(Item item) {
        this.headerText.setText(item.title);
    }
}
