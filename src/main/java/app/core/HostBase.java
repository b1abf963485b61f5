package app.core;

import app.core.WorkspaceModel.ItemChangeSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.List;

/**
 * Base of every list host (a screen of the home list). ids are the change types of the workspace
 * model the host listens to; flag keeps a host with no ids in the node registry all the same.
 * The hooks below are the model's changes and the home activity's lifecycle as the host hears
 * them; each does nothing unless a host overrides it.
 */
public abstract class HostBase {
    public final int[] ids;
    public final boolean flag;

    protected HostBase(int[] ids, boolean flag) {
        this.ids = ids;
        this.flag = flag;
    }

    /** A change set was applied to the model. */
    public abstract void onItemsUpdated(
            ItemChangeSet change,
            List<? extends LauncherItem> added,
            List<? extends LauncherItem> removed,
            Collection<? extends LauncherItem> byId,
            Collection<? extends LauncherItem> byPackage,
            boolean orderChanged);

    /** One slot of the model (a widget, the FAB action...) now holds newItem instead of oldItem. */
    public void onSlotChanged(ItemChangeSet change, LauncherItem oldItem, LauncherItem newItem) {
    }

    /** The host has been built and filled. */
    public void onCreated() {
    }

    /** The home screen came to the foreground. */
    public void onStart() {
    }

    public void onResume() {
    }

    /** The host left the screen for good. */
    public void onDetached() {
    }

    /** Back was pressed while this host shows; true when the host handled it. */
    public boolean onBackPressed() {
        return false;
    }

    /** HOME was pressed while this host already shows. */
    public void onHomeReselected() {
    }

    public void onFabHidden(FloatingActionButton button) {
    }
}
