package app.core;

/**
 * A sheet row with a fixed priority: the type it gives ListItem(int). Rows compare by that first;
 * a subclass breaks ties among rows of its own kind.
 */
public abstract class KeyedPriority extends ListItem {
    protected KeyedPriority(int priority) {
        super(priority);
    }

    public int compareTo(OrderedItem other) {
        return Integer.compare(this.type, ((ListItem) other).type);
    }
}
