package app.core;

import android.util.SparseArray;
import android.view.View;

/**
 * Spare views by layout id, so a view inflated once can be used again instead of inflating anew.
 */
public final class ViewPool {
    public final SparseArray<Pool> pools = new SparseArray<>();

    /** Up to views.length spare views of one layout; the first size entries are filled. */
    public static final class Pool {
        public int size;
        public final View[] views;

        public Pool(int capacity) {
            this.views = new View[capacity];
        }
    }
}
