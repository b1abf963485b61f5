/*
 * Base class for hosts that own a list of home rows and drive the shared FAB, list and selection
 * views while they are the current host. Its collaborators come from Koin through lazies, so
 * nothing is looked up until a getter first asks for it. attach registers the host with the
 * listener registry, takes a fresh coroutine scope and subscribes to padding changes; detach
 * cancels that scope and undoes both registrations, so the two calls go in pairs. A host counts as
 * active when the list manager's current host equals it, and onItemsBuilt and rewrapItems push
 * rows to the list only in that case.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExceptionsKt;
import org.koin.core.Koin;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.ListenerSet.Listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The FAB, icon, drop, overlay and padding hooks here do nothing and return false or null, and
 * subclasses override them as needed.
 */
public abstract class BaseFabHost extends HostBase implements KoinComponent, PaddingChangeListener {

    /**
     * The host's identity: equals, hashCode, toString and the detach cancellation message all use
     * it.
     */
    public final ItemKey key;
    /**
     * In this class only markClean writes it, and markClean sets it to false.
     */
    public boolean dirty;
    /**
     * Replaced by each attach and cancelled by detach; both getScope and hostScope return this
     * field.
     */
    public CoroutineScope scope;
    public final LauncherInitializer definition;
    /**
     * When set, shouldInheritState checks it against the list manager; mask bit 16 in the
     * defaulting constructor replaces it with the active screen.
     */
    public final BaseFabHost parent;
    /**
     * Each lazy below resolves its dependency from Koin on its first getValue, using the
     * platform's default lazy mode and passing no qualifier or parameters.
     */
    public final Lazy contextLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new ContextLazy(this, null, null)
    );
    public final Lazy preferencesLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new PreferencesLazy(this, null, null)
    );
    public final Lazy listManagerLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new ListManagerLazy(this, null, null)
    );
    public final Lazy registryLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new FabTintHelperLazy(this, null, null)
    );
    public final Lazy selectionTrackerLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new SelectionTrackerLazy(this, null, null)
    );
    public final Lazy nodeRegistryLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new ListenerRegistryLazy(this, null, null)
    );
    public final Lazy eventBusLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new FavoritesPaddingSettingsLazy(this, null, null)
    );
    public final Lazy itemWrapperLazy = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new NotificationDotsControllerLazy(this, null, null)
    );

    /**
     * Starts empty. rewrapItems replaces entries in place, so each index stays in line with the
     * list's change notifications.
     */
    public List<ListItem> items;
    public final boolean enabled;
    /**
     * Shown by updateSelection when this host is active and is not a DefaultEntryHost; it starts
     * as an empty list.
     */
    public List<Listener> observers;
    public final boolean visible;

    public BaseFabHost(
            LauncherInitializer definition,
            ItemKey key,
            int[] ids,
            boolean flag,
            BaseFabHost parent
    ) {
        // The ids and the flag go to HostBase, and attach reads them back to decide whether to
        // register.
        super(ids, flag);
        this.definition = definition;
        this.key = key;
        this.parent = parent;
        this.items = new ArrayList<>(0);
        this.enabled = true;
        this.observers = CollectionsKt.emptyList();
        this.visible = true;
        // A scope from the start, so that a subclass's constructor can launch; attach takes a new one.
        this.scope = (CoroutineScope) this.getKoin().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
    }

    /**
     * Bits of mask pick the defaults: 4 swaps ids for an empty array, 8 forces the flag false, and
     * 16 takes the active screen as parent in place of the argument. For example, mask 20 (16|4)
     * passes an empty id array, keeps the flag and uses the active screen.
     */
    public BaseFabHost(
            LauncherInitializer definition,
            ItemKey key,
            int[] ids,
            boolean flag,
            BaseFabHost parent,
            int mask
    ) {
        this(
                definition,
                key,
                (mask & 4) != 0 ? new int[0] : ids,
                (mask & 8) == 0 && flag,
                (mask & 16) != 0
                        ? definition.launcherController.getActiveScreen()
                        : parent
        );
    }

    /** The constructor with its defaults (mask 24): no flag, the active screen as parent. */
    public BaseFabHost(LauncherInitializer definition, ItemKey key, int[] ids) {
        this(definition, key, ids, false, null, 24);
    }

    /**
     * Each getter forces its lazy, so the first call on a host does the Koin lookup and later
     * calls reuse the result; a missing definition fails at that first call, not at construction.
     */
    public final Context getContext() {
        return (Context) this.contextLazy.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferencesLazy.getValue();
    }

    public final ListManager getListManager() {
        return (ListManager) this.listManagerLazy.getValue();
    }

    public final FabTintHelper getRegistry() {
        return (FabTintHelper) this.registryLazy.getValue();
    }

    public final FavoritesPaddingSettings getEventBus() {
        return (FavoritesPaddingSettings) this.eventBusLazy.getValue();
    }

    public final ListenerRegistry getNodeRegistry() {
        return (ListenerRegistry) this.nodeRegistryLazy.getValue();
    }

    public final SelectionTracker getSelectionTracker() {
        return (SelectionTracker) this.selectionTrackerLazy.getValue();
    }

    public final NotificationDotsController getItemWrapper() {
        return (NotificationDotsController) this.itemWrapperLazy.getValue();
    }

    /** The launcher component this host was built with. */
    public final LauncherInitializer getLauncher() {
        return this.definition;
    }

    /** The home page's model (favourites, widget slot, FAB actions) this host listens to. */
    public final HomeModel getHomeModel() {
        return this.definition.model;
    }

    /** The pop-ups (long-press menus) the home screen shows. */
    public final PopupTracker getTooltips() {
        return this.definition.popups;
    }

    /** The controller that shows the screens and holds the home list's adapter. */
    public final ScreenController getScreen() {
        return this.definition.launcherController;
    }

    /** Wraps the home page's rows with their notification dots; hears dots and session changes. */
    public final NotificationDotsController getItemCache() {
        return this.getItemWrapper();
    }

    /** Tints and shows the large FAB for the host that is current. */
    public final FabTintHelper getFabController() {
        return this.getRegistry();
    }

    /** The insets and paddings of the home list. */
    public final FavoritesPaddingSettings getPaddingSettings() {
        return this.getEventBus();
    }

    /** The home list's metrics: insets, paddings, and whether the widget takes the clock's place. */
    public final FavoritesPaddingSettings getLayoutInfo() {
        // Returns the same instance as getPaddingSettings and getEventBus.
        return this.getEventBus();
    }

    /** The scope of the constructor until attach resolves its own. */
    public final CoroutineScope getScope() {
        // Returns the field as it stands, so detach gets whatever the constructor or the last
        // attach stored.
        CoroutineScope s = this.scope;
        if (s != null) {
            return s;
        }
        return null;
    }

    @Override
    protected CoroutineScope hostScope() {
        // Reads the field on every call, so HostBase sees the scope from the latest attach.
        return this.scope;
    }

    /** Rebuilt rows reach the list only while this host is the current one. */
    @Override
    protected void onItemsBuilt() {
        // While another host is current, the rebuilt rows stay in items until activate applies
        // them; here the second argument is false, while activate passes true.
        if (this.isSelectionActive()) {
            this.getListManager().applyItems(this.items, false);
        }
    }

    /**
     * Call after construction and pair it with detach, which reverses each registration made here.
     */
    public void attach() {
        int[] arr = this.ids;
        // A null id array counts as not empty and still registers. Only a zero-length array with
        // the flag off skips registration: ids {} with flag false is not added, while ids {} with
        // flag true is.
        boolean empty = (arr != null && arr.length == 0) ? true : false;
        if (!empty || this.flag) {
            this.getNodeRegistry().items.add(this);
        }
        // Each attach resolves the scope again; a subclass implementing KoinScopeComponent
        // supplies its own source.
        this.scope = (CoroutineScope) (this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) this).getScope()
                : this.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                        null, null);
        // detach removes this host from paddingListeners directly instead of calling a matching
        // remove method.
        this.getEventBus().addPaddingListener(this, false);
    }

    public void detach() {
        // Cancels the scope that attach or the constructor last stored, with a message that
        // carries this host's key, so coroutines launched in that scope stop.
        CoroutineScopeKt.cancel(
                this.getScope(),
                ExceptionsKt.CancellationException(
                        new StringBuilder().append("AQb/wh61duYceEYBbp8[").append(this.key)
                                .append("] KQL52A+yavEr").toString(),
                        null)
        );
        FavoritesPaddingSettings source = this.getEventBus();
        List<PaddingChangeListener> items = source.paddingListeners;
        // List.remove uses equals, so it drops the first entry whose key is the same reference as
        // this host's key.
        items.remove(this);
        this.getNodeRegistry().items.remove(this);
    }

    /**
     * With a parent, asks the list manager whether that parent has the same unique id; without
     * one, falls back to validatePersistable.
     */
    public boolean shouldInheritState() {
        return this.parent != null
                ? this.getListManager().isSameUniqueId(this.parent)
                : this.getListManager().validatePersistable();
    }

    public Drawable getIcon() {
        return null;
    }

    public void bindFab(FloatingActionButton button) {
    }

    public void unbindFab(FloatingActionButton button) {
    }

    public boolean onFabSlide(FloatingActionButton fab, float dy) {
        return false;
    }

    public boolean shouldDrawOverlay() {
        return false;
    }

    /** Whether the host's rows show notification dots. */
    public boolean hasDots() {
        return false;
    }

    /**
     * The order is selection first, then the tint helper refreshes for this host, then the rows
     * are applied with true as the second argument.
     */
    public void activate() {
        this.updateSelection();
        FabTintHelper target = this.getRegistry();
        target.refresh(this);
        ListManager manager = this.getListManager();
        manager.applyItems(this.items, true);
    }

    public final void updateSelection() {
        // Pending selection state is cleared even for a host that is not current, before the early
        // return.
        this.getSelectionTracker().clearPending();
        if (!this.isSelectionActive()) {
            return;
        }
        SelectionTracker tracker = this.getSelectionTracker();
        // Default-entry hosts show the tracker's default list once; other hosts show their own observers.
        if (this instanceof DefaultEntryHost) {
            // The flag stops the default list from being set again on repeat activations. Showing
            // another host's observers resets the flag, so the defaults are set again next time.
            if (!tracker.showingDefaults) {
                tracker.target.setItems(tracker.defaultEntries);
                tracker.showingDefaults = true;
            }
        } else {
            tracker.currentHost = this;
            tracker.showingDefaults = false;
            tracker.target.setItems(this.observers);
        }
    }

    public boolean canDropAt(int index, int position) {
        return false;
    }

    public ToolbarState getFooterView() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseFabHost)) {
            return false;
        }
        // Keys are compared by reference, not with equals; hashCode is built from the key, so
        // hosts that are equal also hash alike.
        return this.key == ((BaseFabHost) other).key;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Ls(").append(this.key).append(')').toString();
    }

    public void markClean() {
        this.dirty = false;
    }

    @Override
    public void onAttached(FavoritesPaddingSettings source) {
    }

    @Override
    public void onDetached(FavoritesPaddingSettings source) {
    }

    @Override
    public void onPaddingChanged() {
    }

    /**
     * Objects.equals returns false when the current host is null and otherwise calls the current
     * host's equals, so another host with the same key reference also counts.
     */
    public final boolean isSelectionActive() {
        ListManager manager = this.getListManager();
        return Objects.equals(manager.getCurrentHost(), this);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void onItemsUpdated(
            HomeList change,
            List<? extends LauncherItem> newWork,
            List<? extends LauncherItem> changeSet,
            Collection<? extends LauncherItem> bindIds,
            Collection<? extends LauncherItem> unbindIds,
            boolean isPrimary) {
    }

    /**
     * Walks items by index and rewraps a WrappedItem only when its holder is in removals or its
     * item key is in additions; every other row is left as it is. For example, with rows [A, B, C]
     * where only B's holder is in removals, B is rewrapped at index 1, and notifyItemChanged(1)
     * fires if the host is active.
     */
    public final void rewrapItems(
            List<UserKey> removals,
            List<AddedItem> additions) {
        // Read once before the loop, so every notification in one pass follows the same answer.
        boolean active = this.isSelectionActive();
        // Caching len is correct because set replaces an entry without changing the list's size.
        for (int index = 0, len = this.items.size(); index < len; ++index) {
            ListItem current = this.items.get(index);
            if (current instanceof WrappedItem) {
                LauncherItem inner = ((WrappedItem) current).asItem();
                if (!removals.contains(inner.holder)
                        && !additions.contains(inner.itemKey)) {
                    continue;
                }
                LauncherInitializer config = this.definition;
                NotificationDotsController controller = this.getItemWrapper();
                ListItem wrapped = controller.wrap(config, (WrappedItem) current);
                this.items.set(index, wrapped);
                if (!active) {
                    continue;
                }
                ListManager manager = this.getListManager();
                manager.notifyItemChanged(index);
            }
        }
    }
}
