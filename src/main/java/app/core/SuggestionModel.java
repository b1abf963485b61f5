package app.core;

/**
 * A suggested item's row on the home page with a small badge telling why it is suggested (e.g. a
 * music note while headphones are connected). index is the item's place in its source's list.
 */
public class SuggestionModel extends SuggestionViewHolder {
    public final int index;
    public final int badgeRes;

    public SuggestionModel(LauncherInitializer init, int viewType, int index, int badgeRes, LauncherItem item) {
        super(init, viewType, 0, index, item, null);
        this.index = index;
        this.badgeRes = badgeRes;
    }
}
