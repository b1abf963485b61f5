package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lists whose rows changed look: each marked adapter redraws all its rows once, on the main
 * thread after the current work, however often it was marked meanwhile.
 */
public final class ListStateTracker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<RecyclerView.Adapter<?>> changed = new LinkedHashSet<>();

    public void markChanged(RecyclerView.Adapter<?> adapter) {
        boolean first = changed.isEmpty();
        changed.add(adapter);
        if (first) {
            handler.post(this::redraw);
        }
    }

    private void redraw() {
        for (RecyclerView.Adapter<?> adapter : changed) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        changed.clear();
    }
}
