package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * One list or one slot of a model the list hosts listen to (the home model's favourites, its
 * widget and its FAB actions). type is the kind of model it belongs to (0: the home model);
 * changeType is the id the hosts name in their ids to hear about it. A slot holds at most one
 * item (getItem). Every change goes to the model's listening hosts.
 */
public class HomeList {
    public final int type;
    public final int changeType;
    /** The items in their order; replaced, never changed in place. */
    public List<LauncherItem> items = Collections.emptyList();
    private final HomeModel model;

    public HomeList(HomeModel model, int type, int changeType) {
        this.model = model;
        this.type = type;
        this.changeType = changeType;
    }

    /** The slot's item: the first of the items, or null. */
    public LauncherItem getItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** Puts item in the slot (null empties it) and tells the hosts the old and the new item. */
    public void setItem(LauncherItem item) {
        LauncherItem old = getItem();
        items = item == null ? Collections.<LauncherItem>emptyList() : Collections.singletonList(item);
        if (old != item) {
            model.dispatchSlot(this, old, item);
        }
    }

    /** Appends item unless it is already there. */
    public void add(LauncherItem item) {
        if (items.contains(item)) return;
        List<LauncherItem> next = new ArrayList<>(items);
        next.add(item);
        setItems(next);
    }

    /**
     * Replaces the items and tells the hosts which were added and which removed; orderChanged is
     * true when the same items only moved.
     */
    public void setItems(List<? extends LauncherItem> newItems) {
        List<LauncherItem> old = items;
        List<LauncherItem> next = Collections.unmodifiableList(new ArrayList<>(newItems));
        items = next;
        List<LauncherItem> added = new ArrayList<>();
        for (LauncherItem item : next) {
            if (!old.contains(item)) added.add(item);
        }
        List<LauncherItem> removed = new ArrayList<>();
        for (LauncherItem item : old) {
            if (!next.contains(item)) removed.add(item);
        }
        boolean orderChanged = added.isEmpty() && removed.isEmpty();
        if (orderChanged && old.equals(next)) {
            return;
        }
        model.dispatchItems(this, added, removed, (Collection<LauncherItem>) next, (Collection<LauncherItem>) old, orderChanged);
    }
}
