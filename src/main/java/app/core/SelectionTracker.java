package app.core;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Keeps the entries of the host that owns the selection and hands them to the navigation view.
 * A host that offers defaults shows defaultEntries once (showingDefaults stays set until another
 * host takes over); any other host becomes currentHost and shows its own observers. While a
 * callback is bound (isBound) it sees every list that is published.
 */
public final class SelectionTracker {
    public final AppComponent appComponent;
    public final NavigationHost target;
    public final FabTintHelper tintHelper;
    public List defaultEntries = CollectionsKt.emptyList();
    public BaseFabHost currentHost;
    public boolean showingDefaults;
    /** The list last published by a host. */
    public List items = CollectionsKt.emptyList();
    public Observer<List> callback;
    public boolean isBound;
    /** A selection asked for but not applied yet. */
    public BaseFabHost pending;

    public SelectionTracker(AppComponent appComponent, NavigationHost target, FabTintHelper tintHelper) {
        this.appComponent = appComponent;
        this.target = target;
        this.tintHelper = tintHelper;
    }

    /**
     * Whether a view follows the selection now (a callback is bound): the home screen then keeps
     * queued dialogs back until it lets go.
     */
    public boolean isEnabled() {
        return this.isBound;
    }

    public void clearPending() {
        this.pending = null;
    }

    /**
     * Publishes the current list again: the current host's observers, or the defaults while they
     * are shown. Nothing is published before a host has taken the selection.
     */
    public void refresh() {
        List entries;
        if (this.showingDefaults) {
            entries = this.defaultEntries;
        } else if (this.currentHost != null) {
            entries = this.currentHost.observers;
        } else {
            return;
        }
        this.items = entries;
        this.target.setItems(entries);
        if (this.isBound) {
            this.callback.onChanged(entries);
        }
    }
}
