package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The holder of a row that names one item (a group header of the add-shortcut page). */
public class TileViewHolder extends ReusableViewHolder {
    public final TextView titleView;

    public TileViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(android.R.id.title);
    }

    /** Shows the item's icon (made on first show when it has none yet). */
    public void setSession(LauncherItem session) {
        if (session.getCachedIcon() == null) {
            session.setCachedIcon(session.createDefaultIcon(context));
        }
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(session.getCachedIcon());
        }
    }
}
