package app.core;

import java.util.Collection;

/** The page a PagingSource's rows go to: told to rebuild the rows of the given items. */
public interface PagingCallback {
    void updateItems(Collection<LauncherItem> items);
}
