/*
 * Holds a CopyOnWriteArrayList of MenuHandler listeners; its iterators see a snapshot, so the list
 * can change during iteration.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry2 {

    public final CopyOnWriteArrayList<MenuHandler> mListeners = new CopyOnWriteArrayList<>();

    public ListenerRegistry2(Runnable runnable) {
        new HashMap<>();
    }

}
