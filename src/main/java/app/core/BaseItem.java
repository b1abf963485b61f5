package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A list row with a title and an icon: defaultDrawable, the icon it shows while no animation
 * swaps it. A row whose icon spins overrides startSpin and cancelSpin.
 */
public class BaseItem extends ListItem {
    public final String title;
    public final Drawable defaultDrawable;

    /** Default-argument form: mask bit 16 gives the row a fresh id instead of id. */
    public BaseItem(LauncherInitializer init, int viewType, String title, Drawable defaultDrawable, long id, int mask) {
        super(init, viewType, id, (mask & 16) != 0 ? 4 : 0);
        this.title = title;
        this.defaultDrawable = defaultDrawable;
    }

    /** Starts the icon's animation in the holder's row. */
    public void startSpin(ReusableViewHolder holder, View view) {
    }

    /** Stops the icon's animation in the holder's row. */
    public void cancelSpin(ReusableViewHolder holder) {
    }
}
