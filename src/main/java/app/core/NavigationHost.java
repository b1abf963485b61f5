package app.core;

import java.util.List;

/**
 * The view side of the selection: shows the entries the current host offers.
 */
public interface NavigationHost {
    void setItems(List entries);
}
