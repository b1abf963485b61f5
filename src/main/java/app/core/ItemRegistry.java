package app.core;

import android.content.SharedPreferences;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One of the launcher's item lists (favourites, hidden apps, apps left out of suggestions, apps
 * with a media card), kept by item key in the preferences; listId answers whether an item (or an
 * item key) is in the list.
 */
public final class ItemRegistry {
    private final SharedPreferences preferences;
    private final String preferenceKey;
    private final Set<AddedItem> keys = Collections.synchronizedSet(new LinkedHashSet<>());

    /** The keys in the list; contains also takes a launcher item, by its key. */
    public final Collection<Object> listId = new AbstractCollection<Object>() {
        @Override
        public boolean contains(Object o) {
            return keys.contains(o instanceof LauncherItem ? ((LauncherItem) o).itemKey : o);
        }

        @Override
        public Iterator<Object> iterator() {
            synchronized (keys) {
                return new ArrayList<Object>(keys).iterator();
            }
        }

        @Override
        public int size() {
            return keys.size();
        }
    };

    public ItemRegistry(SharedPreferences preferences, String preferenceKey) {
        this.preferences = preferences;
        this.preferenceKey = preferenceKey;
        for (String entry : preferences.getStringSet(preferenceKey, Collections.emptySet())) {
            int colon = entry.indexOf(':');
            try {
                keys.add(new AddedItem(Integer.parseInt(entry.substring(0, colon)),
                        Integer.parseInt(entry.substring(colon + 1))));
            } catch (RuntimeException e) {
                // An entry this version cannot read is dropped with the next change.
            }
        }
    }

    /** Puts the item in the list. */
    public void add(LauncherItem item) {
        if (keys.add(item.itemKey)) {
            save();
        }
    }

    /** Takes the item out of the list. */
    public void remove(LauncherItem item) {
        if (keys.remove(item.itemKey)) {
            save();
        }
    }

    private void save() {
        Set<String> entries = new LinkedHashSet<>();
        synchronized (keys) {
            for (AddedItem key : keys) {
                entries.add(key.getId() + ":" + key.getType());
            }
        }
        preferences.edit().putStringSet(preferenceKey, entries).apply();
    }
}
