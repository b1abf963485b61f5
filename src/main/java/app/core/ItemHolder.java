package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view holder of a suggestion card's row: the card's text (android:id/title, bound as the
 * row's title), its icon (android:id/icon) and its button (titleView, android:id/button1).
 */
public class ItemHolder extends ReusableViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public ItemHolder(View view) {
        super(view);
        this.titleView = view.findViewById(android.R.id.button1);
        this.iconView = view.findViewById(android.R.id.icon);
    }
}
