package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view holder of a card row with a title and an icon (android:id/title and android:id/icon in
 * the row's layout).
 */
public class ItemHolder extends ReusableViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public ItemHolder(View view) {
        super(view);
        this.titleView = view.findViewById(android.R.id.title);
        this.iconView = view.findViewById(android.R.id.icon);
    }
}
