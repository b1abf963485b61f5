/*
 * View holder for an expandable header row. It finds the app-name and time text inside
 * header_view, plus the title and message lines, and can wire an expand button through the
 * ExpandHandler. isSticky always returns true, and isExpandable returns the flag passed in.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

public class HeaderViewHolder extends ItemViewHolder {

    public final boolean expandable;
    public final TextView appNameView;
    public final TextView timeView;
    public final boolean sticky;
    public final View expandButton;
    /** The row's title and message lines (null in layouts without them). */
    public final TextView subtitleView;
    public final AppCompatTextView summaryView;

    // bits of i mark arguments that take their default value
    public HeaderViewHolder(ExpandHandler expandHandler, View itemView, boolean expandable, int originalPosition, boolean setListener, boolean arrowRight, int i) {
        // Passes true and the original position to ItemViewHolder; the context used for the arrow
        // drawable is not declared here, so it comes from that superclass.
        super(expandHandler, itemView, true, originalPosition);
        // Bit 16 forces setListener to true and bit 32 forces arrowRight to false, whatever the
        // caller passed; for example, i = 48 gives a listener with the layout's default arrow.
        if ((i & 16) != 0) {
            setListener = true;
        }
        boolean setExpandButtonListener = setListener;
        if ((i & 32) != 0) {
            arrowRight = false;
        }
        this.expandable = expandable;
        // appNameView and timeView are looked up inside header_view, so the layout must contain
        // that view or this line throws NullPointerException.
        View heading = itemView.findViewById(R.id.header_view);
        this.appNameView = (TextView) heading.findViewById(R.id.app_name_text);
        this.timeView = (TextView) heading.findViewById(R.id.time);
        this.subtitleView = itemView.findViewById(R.id.notification_title);
        this.summaryView = itemView.findViewById(R.id.notification_message);
        sticky = true;

        if (setExpandButtonListener) {
            // The button is assigned inside the call so the final field is set on this branch, and
            // the handler then receives both this holder and the button.
            expandHandler.setExpandButton(this, this.expandButton = itemView.findViewById(R.id.expand_button));
            ImageView expandView = (ImageView) itemView.findViewById(R.id.expand_arrow);
            // The arrow image is replaced only when arrowRight is set; otherwise the layout's own
            // drawable stays.
            if (arrowRight) {
                expandView.setImageDrawable(ShadowDrawableFactory.create(ShadowDrawable.Companion, R.drawable.ic_arrow_right_on_wallpaper, this.context, 0.0f, 4));
            }
        } else {
            // Without a listener no button is kept, so callers must expect expandButton to be
            // null.
            this.expandButton = null;
        }
    }

    @Override
    public boolean isExpandable() {
        return expandable;
    }

    @Override
    public boolean isSticky() {
        return sticky;
    }

    @Override
    public String toString() {
        return new StringBuilder("NpVh{").append(super.toString()).append('}').toString();
    }
}
