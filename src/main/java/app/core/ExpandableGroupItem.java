/*
 * Builds a list entry that groups notifications from a wrapped item, an optional parent
 * notification, and child pairs of item and notification. The constructor derives a subtitle from
 * the parent's conversation text and a summary from the children, and bindViewHolder shows both
 * with the header title in a HeaderViewHolder. The expand button passes the header data to the
 * wallpaper manager, and selection code 16 dismisses notifications. childCount starts from the
 * wrapped item's count, and setChildCount keeps the two in step.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExpandableGroupItem extends SuggestionViewHolder implements ExpandableItem {
    public static final ExpandableGroupItem$Companion Companion = new ExpandableGroupItem$Companion(null);

    public final WrappedItem item;
    public final LauncherNotification parentItem;

    /**
     * The first of each pair gives a title for the summary. The second is the notification that
     * supplies a lone child's message and that is dismissed when there is no parent.
     */
    public final List<Pair<LauncherItem, LauncherNotification>> childPairs;

    /**
     * Summary text built in the constructor; it may be empty, and then the summary view is hidden.
     */
    public final String extraInfo;
    /**
     * Message text of the parent's conversation, or null when there is no parent or no
     * conversation.
     */
    public final CharSequence subtitle;

    public int childCount;

    public ExpandableGroupItem(LauncherInitializer launcher, WrappedItem item, LauncherNotification parentItem,
            List<Pair<LauncherItem, LauncherNotification>> childPairs, int dragHandlerId, int actionId,
            DefaultConstructorMarker marker) {
        super(launcher, 4, dragHandlerId, actionId, item.getDisplayName(), item.getIconKey());
        this.item = item;
        this.parentItem = parentItem;
        this.childPairs = childPairs;
        NotificationSummary conversation;
        subtitle = (parentItem != null && (conversation = parentItem.getConversation()) != null)
                ? conversation.messageText : null;
        boolean hasSubtitle = !(subtitle == null || subtitle.length() == 0);
        String text;
        // The joined list is used when the parent has text or when there are zero or several
        // children; only a single child with no parent text gets the title-and-message form.
        if (hasSubtitle || childPairs.size() != 1) {
            // Lists at most two child titles; a "+" prefix marks that the parent has its own text
            String prefix = hasSubtitle ? "+" : null;
            StringBuilder builder = new StringBuilder();
            if (prefix != null) {
                builder.append(prefix);
            }
            int count = 0;
            for (Pair<LauncherItem, LauncherNotification> pair : childPairs) {
                // Children past the second are only counted, not listed.
                if (++count > 2) {
                    continue;
                }
                if (count > 1) {
                    builder.append(", ");
                }
                builder.append(((LauncherItem) pair.getFirst()).title);
            }

            // Example: parent text present and children A, B, C, D give count 4 and the text "+A,
            // B +2"; no parent text and no children leave an empty string.
            if (2 < count) {
                builder.append(Intrinsics.stringPlus(" +", Integer.valueOf(count - 2)));
            }
            text = builder.toString();
        } else {
            // A single child: its title followed by its message text
            Pair pair = (Pair) CollectionsKt.last(childPairs);
            text = ((LauncherItem) pair.getFirst()).title;
            // The child's notification must be non-null; a missing conversation or an empty
            // message leaves just the title.
            CharSequence message = ((conversation = ((LauncherNotification) pair.getSecond()).getConversation()) != null)
                    ? conversation.messageText : null;
            if (!(message == null || message.length() == 0)) {
                text = text + "\n" + message;
            }
        }

        this.extraInfo = text;
        this.childCount = item.getChildCount();
        // Runs after every field is set, and a PlaceholderItem always aborts construction with
        // IllegalStateException.
        if (item instanceof PlaceholderItem) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Sets the lowest bit of the inherited flags and keeps the other bits.
        this.flags = this.flags | 1;
    }

    @Override
    public void onClick(ReusableViewHolder holder, View view) {
        if (view.getId() == R.id.expand_button) {
            WallpaperManager wall = this.appContext.wallpaperManager;
            // Casts the holder, so clicking expand on anything but a NotificationViewHolder throws
            // ClassCastException.
            wall.show(this.headerData, this, ((NotificationViewHolder) holder).lastShownTime);
        }
        else { super.onClick(holder, view); }
    }

    @Override
    public void setChildCount(int value) {
        // Writes the wrapped item first so that its count and the cached field agree.
        item.setChildCount(value);
        this.childCount = value;
    }

    @Override
    public int getChildCount() {
        return this.childCount;
    }

    @Override
    public WrappedItem getItem() {
        return this.item;
    }

    @Override
    public boolean isSelectable(int numSelectedHeaders, int what) {
        switch (what) {
            case 16:
                // With a parent, only the parent is dismissed; the children are collected only
                // when there is no parent.
                List notifications = new ArrayList();
                boolean dismissed = false;
                LauncherNotification parent = this.parentItem;
                if (parent != null) {
                    notifications.add(parent);
                } else {
                    Iterator<Pair<LauncherItem, LauncherNotification>> pairs = this.childPairs.iterator();

                    while (pairs.hasNext()) {
                        notifications.add((LauncherNotification) pairs.next().getSecond());
                    }
                }

                Iterator iterator = notifications.iterator();

                // There is no early exit: each notification gets its dismissIfAllowed call. The
                // result is true if any call returned true, and false for an empty list.
                while (iterator.hasNext()) {
                    boolean result = ((LauncherNotification) iterator.next()).dismissIfAllowed(this.appContext);
                    if (result && !dismissed) {
                        dismissed = true;
                    }
                }

                return dismissed;
            default:
                return false;
        }
    }

    @Override
    public void bindViewHolder(ReusableViewHolder holder) {
    	if (!(holder instanceof HeaderViewHolder)) {
    		throw new IllegalArgumentException("Failed requirement.".toString());
    	} else {
            super.bindViewHolder(holder);
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            TextView textView = headerHolder.appNameView;
            String title = this.headerData.title;
            boolean visible = !(title == null || title.length() == 0);
            textView.setVisibility((!visible) ? View.GONE : View.VISIBLE);
            if (visible) textView.setText(title);

            textView = headerHolder.subtitleView;
            CharSequence subtitleText = this.subtitle;
            visible = !(subtitleText == null || subtitleText.length() == 0);
            textView.setVisibility((!visible) ? View.GONE : View.VISIBLE);
            if (visible) textView.setText(subtitleText);

            AppCompatTextView summaryView = headerHolder.summaryView;
            String summary = this.extraInfo;
            visible = !(summary == null || summary.length() == 0);
            summaryView.setVisibility((!visible) ? View.GONE : View.VISIBLE);
            if (visible) summaryView.setText(summary);

            // Two lines fit the single-child form of title, newline, message.
            summaryView.setMaxLines(2);
            headerHolder.timeView.setVisibility(View.GONE);
        }
    }

}
