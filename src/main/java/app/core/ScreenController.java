package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import dralalio.launcher.dialog.DialogManager;

import kotlin.collections.CollectionsKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Owns the active screen host and the launcher item list. It switches hosts, feeds list updates to
 * ItemAdapter and publishes the current screen key through screenLiveData.
 */
public final class ScreenController implements ScreenListener, UsageListener,
        DotsStateListener, ListManager {
  public final Runnable dispatchPending;
  public BaseFabHost activeScreen;
  public boolean firstLoad;
  public SearchPanelController itemAdapter;
  public final LauncherInitializer host;
  public final ItemAdapter listUpdater;
  public DesktopScreen screen;
  public final ItemTouchHelper.SimpleCallback dragHelper;
  public final CallbackList<ActivityCallback> listeners;
  public final MutableLiveData<ItemKey> mutableScreen;
  public final Handler handler;
  public List<UserKey> pendingItems;
  public final LiveData<ItemKey> screenLiveData;
  public boolean transitioning;

  /** The usage ranking as last stored (the debug dump counts often used apps with it). */
  public final UsageConfig loadConfig() {
    return new UsageConfig(new UsageConfig.Levels(host.usageAnalytics.getUsageThreshold()));
  }

  public ScreenController(LauncherInitializer host) {
    this.host = host;
    listUpdater = new ItemAdapter(host);
    firstLoad = true;
    dragHelper = new ItemDragCallback(0, 0, listUpdater);
    listeners = new CallbackList<>();
    pendingItems = new ArrayList<>();
    // Bound to the main looper, so dispatchPending always runs on the UI thread.
    handler = new Handler(Looper.getMainLooper());
    mutableScreen = new MutableLiveData<>();
    screenLiveData = mutableScreen;
    dispatchPending = new PendingRunnable(this);
    // The controller registers itself with the usage tracker and the screen hub as soon as it is
    // built.
    host.notificationDots.getListeners().add(this);
    host.screenHub.listeners.add(this);
  }

  @Override
  public void onItemsReplaced(List<? extends LauncherItem> oldItems,
                              List<? extends LauncherItem> newItems,
                              List<? extends LauncherItem> changedItems) {}

  public final boolean refreshScreen() {
    return this.transitionTo(this.getScreen());
  }

  @Override
  public void applyDecoration(HomeList changeSet,
                              List<? extends LauncherItem> oldItems,
                              List<? extends LauncherItem> newItems,
                              Collection<? extends LauncherItem> addedItems,
                              Collection<? extends LauncherItem> removedItems,
                              boolean animate) {
    if (changeSet.type == 1) {
      AddedItem.Companion companion = AddedItem.Companion;
      int color = changeSet.changeType;
      Objects.requireNonNull(companion);
      // Low 24 bits carry the colour, the top byte the alpha
      List<AddedItem> items =
          Collections.singletonList(new AddedItem(color & 0xffffff, color >>> 24));
      this.getScreen().rewrapItems(CollectionsKt.emptyList(), items);
      this.getItemAdapter().rewrapItems(CollectionsKt.emptyList(), items);
    }
  }

  public final ItemKey getCurrentScreen() {
    return this.getActiveScreen().key;
  }

  public final DesktopScreen getScreen() {
    DesktopScreen currentScreen = this.screen;
    if (currentScreen != null) {
      return currentScreen;
    }
    return null;
  }

  /**
   * Focuses the position-th focusable, non-header item, counting from 1. Counting starts at the
   * first visible adapter position, or 0 when none is reported. Items without a bound
   * ReusableViewHolder are skipped and not counted. If too few qualify, nothing happens.
   */
  public final void focusNthItem(HomeGridController grid, int position) {
    boolean validIndex = position > 0;
    if (!validIndex) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }

    Integer positionInt = grid.getVisibleItemPosition();
    int index = positionInt != null ? positionInt : 0;
    List<? extends ListItem> items = this.listUpdater.items;
    int interactiveCount = 0;
    for (int size = items.size() ; index < size ; index += 1) {
      Object itemObj = items.get(index);
      ListItem item = (ListItem) itemObj;
      Object holderObj = grid.recyclerView.findViewHolderForAdapterPosition(index);
      if (!(holderObj instanceof ReusableViewHolder)) {
        holderObj = null;
      }
      ReusableViewHolder holder = (ReusableViewHolder) holderObj;
      if (holder == null) {
        continue;
      }
      View view = holder.view;
      if (!(item instanceof HeaderItem) && view.isFocusable()) {
        interactiveCount += 1;
        if (interactiveCount == position) {
          item.onFocusRequested(holder, view);
          return;
        }
      }
    }
  }

  public final boolean navigateBack() {
    return this.transitionTo(new BackNavigationHost(this.host, this.getScreen()));
  }

  /**
   * Search (HOME press with home search on, startSearch): the all-apps panel, whose first row is
   * the search bar and whose rows narrow to what is typed there.
   */
  public final boolean openSearch() {
    return this.transitionTo(this.getItemAdapter());
  }

  /** The second page: the all-apps panel (Ctrl+B). */
  public final boolean openSecondaryPage() {
    return this.transitionTo(this.getItemAdapter());
  }

  /** The page after the showing one (Tab, gamepad buttons): home and the all-apps panel in turn. */
  public final BaseFabHost nextPage() {
    return this.getCurrentScreen() == ItemKey.HOME ? this.getItemAdapter() : this.getScreen();
  }

  public final boolean showPage(BaseFabHost page) {
    return this.transitionTo(page);
  }

  /** Shows a page opened from elsewhere (the settings' credits): it becomes the current host. */
  public final boolean navigate(BaseFabHost page) {
    return this.transitionTo(page);
  }

  /** Runs block on the main thread once the current event is over (the settings' media entry). */
  public final void post(Runnable block) {
    this.handler.post(block);
  }

  /**
   * Builds the rows of the home page and of the all-apps panel again, so they follow a list that
   * changed elsewhere (the settings' hidden apps).
   */
  public final void reload() {
    this.getScreen().reload();
    this.getItemAdapter().reload();
  }

  @Override
  public void onKeyChanged(UserKey key, boolean animate) {
    // Keys queued without animation are dropped. A post is made only when the list was empty, so
    // keys added before dispatchPending runs share one dispatch.
    if (!animate) {
      return;
    }
    if (this.pendingItems.isEmpty()) {
      this.handler.post(this.dispatchPending);
    }
    this.pendingItems.add(key);
  }

  @Override
  public void onSessionChanged(SessionChange change) {}

  public final SearchPanelController getItemAdapter() {
    SearchPanelController adapter = this.itemAdapter;
    return adapter != null ? adapter : null;
  }

  /**
   * Replaces the adapter's list. An empty adapter gets a single range insert. immediate drops the
   * whole old range and inserts the new one without a diff. Otherwise the lists are compared and
   * only the differences are notified.
   */
  @Override
  public final void applyItems(List<? extends ListItem> items, boolean immediate) {
    ItemAdapter adapter = this.listUpdater;
    if (adapter.items.isEmpty()) {
      adapter.items = items;
      int count = items.size();
      adapter.notifyItemRangeInserted(0, count);
    } else if (immediate) {
      int oldCount = adapter.items.size();
      adapter.notifyItemRangeRemoved(0, oldCount);
      adapter.items = items;
      int newCount = items.size();
      adapter.notifyItemRangeInserted(0, newCount);
    } else {
      // Myers diff: split each range at its middle snake, then dispatch the batched updates
      ItemDiffCallback callback = new ItemDiffCallback(adapter.items, items);
      DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
      // The adapter holds the new list before any notification is sent, so views rebound during
      // dispatch read the new items.
      adapter.items = items;
      result.dispatchUpdatesTo(adapter);
    }
  }

  @Override
  public void onStateChanged() {}

  /** The home screen is shown again: relative times on screen may have run out meanwhile. */
  @Override
  public void onStart() {
    this.refreshExpired();
  }

  /** The launcher was left: coming back starts from the home screen. */
  @Override
  public void onHidden() {
    this.transitionTo(this.getScreen());
  }

  /**
   * Leaves the start-up placeholder for the home screen. Called once the launcher state is
   * loaded; a second call finds the home screen active and changes nothing.
   */
  public final void start() {
    this.transitionTo(this.getScreen());
  }

  public final boolean exit() {
    return this.transitionTo(new DefaultFabHost(this.host, null));
  }

  public final BaseFabHost getActiveScreen() {
    BaseFabHost active = this.activeScreen;
    return active != null ? active : null;
  }

  /**
   * Returns false, with no side effects, when nextScreen equals the current host. A call made
   * while a switch is underway throws. The flag is cleared before activate(), so activate() may
   * start another transition. screenLiveData subscribers get the new key only after the host is
   * attached and activated.
   */
  public final boolean transitionTo(BaseFabHost nextScreen) {
    if (Intrinsics.areEqual(this.getActiveScreen(), nextScreen)) {
      return false;
    } else {
      if (!this.transitioning) {
        this.transitioning = true;
        this.getActiveScreen().markClean();
        if (this.getActiveScreen().isEnabled()) {
          this.getActiveScreen().detach();
        }

        this.activeScreen = nextScreen;

        KustomVariableBroadcaster.sendScreenStateDefault(this.host.widgetHost, null, 1);

        if (nextScreen.isEnabled()) {
          nextScreen.attach();
        }

        this.transitioning = false;
        this.getActiveScreen().activate();
        this.mutableScreen.setValue(this.getCurrentScreen());

        return true;
      } else {
        throw new IllegalArgumentException("Updated screen during screen transition".toString());
      }
    }
  }

  @Override
  public void refreshExpired() {
    // Reloads each RelativeTimeItem whose next update time has passed. Items with no relative time
    // are left alone. idx counts every item, so it matches the adapter position.
    long now = System.currentTimeMillis();
    Iterator<? extends ListItem> iter = listUpdater.items.iterator();
    int idx = 0;
    while (iter.hasNext()) {
      Object itemObj = iter.next();
      int nextIdx = idx + 1;
      ListItem item = (ListItem) itemObj;

      if (item instanceof RelativeTimeItem) {
        RelativeTimeItem rtItem = (RelativeTimeItem) item;
        RelativeTimeText relativeTime = rtItem.provider.getTimeData().relativeTime;
        boolean shouldRefresh = relativeTime != null && now > relativeTime.nextUpdateTime;
        if (shouldRefresh) {
          listUpdater.notifyItemChanged(idx, 3);
        }
      }
      idx = nextIdx;
    }
  }

  @Override
  public BaseFabHost getCurrentHost() {
    return this.getActiveScreen();
  }

  @Override
  public void notifyItemChanged(int index) {
    this.refreshItem(index);
  }

  @Override
  public boolean isSameUniqueId(BaseFabHost host) {
    return Objects.equals(this.getActiveScreen(), host);
  }

  @Override
  public boolean validatePersistable() {
    return !this.firstLoad;
  }

  /** Runs a task for the home screen on the main thread, after the current event. */
  public final void execute(Runnable task) {
    this.handler.post(task);
  }

  public final void refreshItem(int index) {
    this.listUpdater.notifyItemRangeChanged(index, 1, null);
  }

  /** The home page's layout changed (its widget was replaced): every row is laid out again. */
  public final void refreshLayout() {
    this.listUpdater.notifyItemRangeChanged(0, this.listUpdater.getItemCount());
  }

  /** Scrolls the home list to the row at position (the list itself hears the request). */
  public final void scrollTo(int position) {
    this.host.homeRestarter.scrollRequests.tryEmit(position);
  }

  public final void showDialog() {
    DialogLauncher.Companion companion = DialogLauncher.Companion;
    LauncherInitializer context = this.host;

    Objects.requireNonNull(companion);
    // With no observers in screenHub.listenerSet the dialog goes through DialogManager. Otherwise
    // DialogLauncher starts it and the launcher state is updated.
    if (context.screenHub.listenerSet.observers.isEmpty()) {
      context.dialogManager.show(false, false, 0,
          new DialogCallback(context));
    } else {
      companion.launch(context, new DialogLauncher(context));
      context.flags.setFlag(8L, true);
    }
  }
}
