/*
 * Maps integer keys to sets of weak references, so the stored objects stay collectable by the
 * garbage collector.
 */
package app.core;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class WeakListenerRegistry {

    public HashMap<Integer, HashSet<WeakReference<Object>>> type;

    public WeakListenerRegistry() {
        new SparseIntArray();
        type = new HashMap<>();
    }
}
