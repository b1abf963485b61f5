package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

/**
 * The holder of a notification row (layout notification_row): the header of HeaderViewHolder plus
 * title, text, precomputed message, small and large icon, the conversation rows and the chips.
 * lastShownTime is when the row was last shown, handed on when its group expands.
 */
public class NotificationViewHolder extends HeaderViewHolder {
    public final View root;
    public final TextView titleView;
    public final TextView textView;
    public final AppCompatTextView messageView;
    public final ImageView iconView;
    public final ImageView largeIcon;
    public final ViewGroup conversationContainer;
    public final ViewGroup actionsContainer;
    public long lastShownTime;

    public NotificationViewHolder(ExpandHandler expandHandler, View itemView, boolean expandable, int originalPosition) {
        super(expandHandler, itemView, expandable, originalPosition, expandable, false, 0);
        this.root = itemView;
        this.titleView = subtitleView;
        this.textView = itemView.findViewById(R.id.notification_text);
        this.messageView = summaryView;
        this.iconView = itemView.findViewById(R.id.notification_icon);
        this.largeIcon = itemView.findViewById(R.id.notification_large_icon);
        this.conversationContainer = itemView.findViewById(R.id.notification_conversation);
        this.actionsContainer = itemView.findViewById(R.id.notification_actions);
    }
}
