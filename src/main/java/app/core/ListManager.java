package app.core;

import java.util.List;

/**
 * What a screen host sees of the screen controller: the list it shows in the home list, the host
 * that is showing, and a row to redraw.
 */
public interface ListManager {
    /** Puts items in the home list; immediate skips the diff (a host just became active). */
    void applyItems(List<? extends ListItem> items, boolean immediate);

    /** The host whose rows the home list shows. */
    BaseFabHost getCurrentHost();

    /** Redraws the row at index. */
    void notifyItemChanged(int index);

    /** Whether host is the one showing (a child host keeps its parent's state then). */
    boolean isSameUniqueId(BaseFabHost host);

    /** Whether a host without a parent may keep its state: once the first screen was shown. */
    boolean validatePersistable();
}
