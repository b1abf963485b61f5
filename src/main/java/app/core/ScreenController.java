package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.OER6GTgGZ9HPD5elQZl$BsRRX40BqnN8;
import androidx.recyclerview.widget.OER6GTgGZ9HPD5elQZl$Ho177nb94TsroZO1beY3psskje;
import androidx.recyclerview.widget.OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps;
import androidx.recyclerview.widget.OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN;
import androidx.recyclerview.widget.OER6GTgGZ9HPD5elQZl$jMgCJ9oqGhxZDpFxC;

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
        DotsStateListener {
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
    host.getUsageTracker().observers.add(this);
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
  public void applyDecoration(ItemChangeSet changeSet,
                              List<? extends LauncherItem> oldItems,
                              List<? extends LauncherItem> newItems,
                              Collection<? extends LauncherItem> addedItems,
                              Collection<? extends LauncherItem> removedItems,
                              boolean animate) {
    if (changeSet.type == 1) {
      AddedItem.Companion companion = AddedItem.Companion;
      int color = changeSet.color;
      Objects.requireNonNull(companion);
      // Low 24 bits carry the colour, the top byte the alpha
      List<AddedItem> items =
          Collections.singletonList(new AddedItem(color & 0xffffff, color >>> 24));
      this.getScreen().rewrapItems(CollectionsKt.emptyList(), items);
      this.getItemAdapter().rewrapItems(CollectionsKt.emptyList(), items);
    }
  }

  public final ItemKey getCurrentScreen() {
    return this.getActiveScreen().screen;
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
      int oldLen = callback.getOldListSize();
      int newLen = callback.getNewListSize();

      ArrayList snakes = new ArrayList<>();
      ArrayList stack = new ArrayList<>();

      stack.add(new OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN(0, oldLen, 0, newLen));

      // The work arrays are indexed by diagonal k plus offset, so they cover k from -offset to
      // offset. With oldLen 3 and newLen 4, max is (8 / 2) * 2 + 1 = 9 and offset is 4.
      int max = (oldLen + newLen + 1) / 2 * 2 + 1;
      int[] top = new int[max];
      int offset = max / 2;
      int[] bottom = new int[max];

      ArrayList pointRange = new ArrayList<>();

      while (!stack.isEmpty()) {
        OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN range = (OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN) stack.remove(stack.size() - 1);
        OER6GTgGZ9HPD5elQZl$jMgCJ9oqGhxZDpFxC snake;

        findSnake:
        {
          if (range.ZEuG2mb5Nsj1pUyFuF8Wn5() >= 1 && range.jAtptGc3KfYpxf3p() >= 1) {
            int diagonalSize = (range.jAtptGc3KfYpxf3p() + range.ZEuG2mb5Nsj1pUyFuF8Wn5() + 1) / 2;

            top[1 + offset] = range.jAtptGc3KfYpxf3p;
            bottom[1 + offset] = range.ZEuG2mb5Nsj1pUyFuF8Wn5;

            for (int i = 0; i < diagonalSize; i++) {
              boolean oddDelta = Math.abs(range.ZEuG2mb5Nsj1pUyFuF8Wn5() - range.jAtptGc3KfYpxf3p()) % 2 == 1;
              int delta = range.ZEuG2mb5Nsj1pUyFuF8Wn5() - range.jAtptGc3KfYpxf3p();
              snake = null;

              // Forward pass
              for (int k = -i; k <= i; k += 2) {
                int xStart;
                int x;
                // Extends the path from diagonal k-1, which adds one to x, or from k+1, which
                // keeps x, whichever reached further. The edge diagonals -i and i have only one
                // neighbour.
                if (k != -i && (k == i || top[k + 1 + offset] <= top[k - 1 + offset])) {
                  xStart = top[k - 1 + offset];
                  x = xStart + 1;
                } else {
                  xStart = top[k + 1 + offset];
                  x = xStart;
                }
                int y = x - range.jAtptGc3KfYpxf3p + range.B7OTo4S3u5W9fSpseYZ0Gek - k;
                // After a downward step the snake starts one row above y. In the first round there
                // is no step to undo.
                int yStart = i != 0 && x == xStart ? y - 1 : y;

                while (x < range.ZEuG2mb5Nsj1pUyFuF8Wn5 && y < range.lB9xd4wdPRpNGiFDopRt && callback.areItemsTheSame(x, y)) {
                  x += 1;
                  y += 1;
                }

                top[k + offset] = x;

                // With an odd size difference the two paths can only meet during the forward pass.
                // With an even one they can only meet in the backward pass below.
                if (oddDelta) {
                  int backwardK = delta - k;
                  if (backwardK >= -i + 1 && backwardK <= i - 1 && bottom[backwardK + offset] <= x) {
                    snake = new OER6GTgGZ9HPD5elQZl$jMgCJ9oqGhxZDpFxC();
                    snake.jAtptGc3KfYpxf3p = xStart;
                    snake.ZEuG2mb5Nsj1pUyFuF8Wn5 = yStart;
                    snake.B7OTo4S3u5W9fSpseYZ0Gek = x;
                    snake.lB9xd4wdPRpNGiFDopRt = y;
                    snake.GfoNNpoQj67k1wW7fXT = false;
                    break;
                  }
                }
              }

              if (snake != null) {
                break findSnake;
              }

              // Backward pass
              boolean evenDelta = (range.ZEuG2mb5Nsj1pUyFuF8Wn5() - range.jAtptGc3KfYpxf3p()) % 2 == 0;

              for (int k = -i; k <= i; k += 2) {
                int vStart;
                int v;
                if (k != -i && (k == i || bottom[k + 1 + offset] >= bottom[k - 1 + offset])) {
                  vStart = bottom[k - 1 + offset];
                  v = vStart - 1;
                } else {
                  vStart = bottom[k + 1 + offset];
                  v = vStart;
                }

                int u = range.lB9xd4wdPRpNGiFDopRt - (range.ZEuG2mb5Nsj1pUyFuF8Wn5 - v - k);
                int uStart = i != 0 && v == vStart ? u + 1 : u;

                while (v > range.jAtptGc3KfYpxf3p && u > range.B7OTo4S3u5W9fSpseYZ0Gek && callback.areItemsTheSame(v - 1, u - 1)) {
                  v -= 1;
                  u -= 1;
                }

                bottom[k + offset] = v;

                int forwardK = delta - k;
                if (evenDelta && forwardK >= -i && forwardK <= i && top[forwardK + offset] >= v) {
                  snake = new OER6GTgGZ9HPD5elQZl$jMgCJ9oqGhxZDpFxC();
                  snake.jAtptGc3KfYpxf3p = v;
                  snake.ZEuG2mb5Nsj1pUyFuF8Wn5 = u;
                  snake.B7OTo4S3u5W9fSpseYZ0Gek = vStart;
                  snake.lB9xd4wdPRpNGiFDopRt = uStart;
                  snake.GfoNNpoQj67k1wW7fXT = true;
                  break;
                }
              }

              if (snake != null) {
                break findSnake;
              }
            }
          }
          snake = null;
        }

        if (snake != null) {
          // The length recorded in the stepped cases is snake.jAtptGc3KfYpxf3p(), so a snake where
          // this is zero adds no diagonal.
          if (snake.jAtptGc3KfYpxf3p() > 0) {
            OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps rangeSnakes;

            // A snake that includes an edit step is trimmed so the recorded diagonal covers only
            // the matching stretch. A reverse snake keeps its start, because its step lies at the
            // end.
            boolean hasDelta = (snake.lB9xd4wdPRpNGiFDopRt - snake.ZEuG2mb5Nsj1pUyFuF8Wn5) != (snake.B7OTo4S3u5W9fSpseYZ0Gek - snake.jAtptGc3KfYpxf3p);

            if (hasDelta) {
              if (snake.GfoNNpoQj67k1wW7fXT) {
                rangeSnakes = new OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps(snake.jAtptGc3KfYpxf3p, snake.ZEuG2mb5Nsj1pUyFuF8Wn5, snake.jAtptGc3KfYpxf3p());
              } else if ((snake.lB9xd4wdPRpNGiFDopRt - snake.ZEuG2mb5Nsj1pUyFuF8Wn5) > (snake.B7OTo4S3u5W9fSpseYZ0Gek - snake.jAtptGc3KfYpxf3p)) {
                rangeSnakes = new OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps(snake.jAtptGc3KfYpxf3p, snake.ZEuG2mb5Nsj1pUyFuF8Wn5 + 1, snake.jAtptGc3KfYpxf3p());
              } else {
                rangeSnakes = new OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps(snake.jAtptGc3KfYpxf3p + 1, snake.ZEuG2mb5Nsj1pUyFuF8Wn5, snake.jAtptGc3KfYpxf3p());
              }
            } else {
              rangeSnakes = new OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps(snake.jAtptGc3KfYpxf3p, snake.ZEuG2mb5Nsj1pUyFuF8Wn5, snake.B7OTo4S3u5W9fSpseYZ0Gek - snake.jAtptGc3KfYpxf3p);
            }
            snakes.add(rangeSnakes);
          }

          OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN nextRange;

          // Ranges that produced no snake are kept in pointRange and reused here instead of
          // allocating new ones.
          if (pointRange.isEmpty()) {
            nextRange = new OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN();
          } else {
            nextRange = (OER6GTgGZ9HPD5elQZl$JmxVuU2eVFamwQYmOUdN) pointRange.remove(pointRange.size() - 1);
          }

          // The range is split around the snake. The part before it is pushed as a new range, and
          // the part after it reuses the current object.
          nextRange.jAtptGc3KfYpxf3p = range.jAtptGc3KfYpxf3p;
          nextRange.B7OTo4S3u5W9fSpseYZ0Gek = range.B7OTo4S3u5W9fSpseYZ0Gek;
          nextRange.ZEuG2mb5Nsj1pUyFuF8Wn5 = snake.jAtptGc3KfYpxf3p;
          nextRange.lB9xd4wdPRpNGiFDopRt = snake.ZEuG2mb5Nsj1pUyFuF8Wn5;
          stack.add(nextRange);

          range.ZEuG2mb5Nsj1pUyFuF8Wn5 = range.ZEuG2mb5Nsj1pUyFuF8Wn5;
          range.lB9xd4wdPRpNGiFDopRt = range.lB9xd4wdPRpNGiFDopRt;
          range.jAtptGc3KfYpxf3p = snake.B7OTo4S3u5W9fSpseYZ0Gek;
          range.B7OTo4S3u5W9fSpseYZ0Gek = snake.lB9xd4wdPRpNGiFDopRt;
          stack.add(range);
        } else {
          pointRange.add(range);
        }
      }

      // The stack yields diagonals out of order, so they are sorted before the result is built
      // from them.
      Collections.sort(snakes, androidx.recyclerview.widget.OER6GTgGZ9HPD5elQZl.jAtptGc3KfYpxf3p);

      OER6GTgGZ9HPD5elQZl$Ho177nb94TsroZO1beY3psskje result = new OER6GTgGZ9HPD5elQZl$Ho177nb94TsroZO1beY3psskje(callback, snakes, top, bottom, true);

      // The adapter holds the new list before any notification is sent, so views rebound during
      // dispatch read the new items.
      adapter.items = items;

      androidx.recyclerview.widget.AdapterListUpdateCallback listUpdate = new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter);

      BatchingListUpdateCallback updater;
      if ((Object) listUpdate instanceof BatchingListUpdateCallback) {
        updater = (BatchingListUpdateCallback) (Object) listUpdate;
      } else {
        updater = new BatchingListUpdateCallback(listUpdate);
      }

      // Both the working size and the old-list cursor start at the old list's size.
      int currentListSize = result.GfoNNpoQj67k1wW7fXT;
      ArrayDeque<OER6GTgGZ9HPD5elQZl$BsRRX40BqnN8> postponeQ = new ArrayDeque<>();
      int posOld = result.GfoNNpoQj67k1wW7fXT;
      int posNew = result.JAxC9uSdV9jjZmGrSLskKh2jj52A;

      // Diagonals are walked from last to first. Each removal or insertion then lands at or after
      // the cursor and never shifts a position still to be visited.
      for (int i = snakes.size() - 1; i >= 0; i--) {
        OER6GTgGZ9HPD5elQZl$I2Ymrd6SJj1ZBps diagonal = result.jAtptGc3KfYpxf3p.get(i);
        int endX = diagonal.jAtptGc3KfYpxf3p + diagonal.B7OTo4S3u5W9fSpseYZ0Gek;
        int endYBase = diagonal.ZEuG2mb5Nsj1pUyFuF8Wn5 + diagonal.B7OTo4S3u5W9fSpseYZ0Gek;

        // Removals and moves out of the old list
        while (posOld > endX) {
          posOld--;
          int codeOld = result.ZEuG2mb5Nsj1pUyFuF8Wn5[posOld];
          // Entries with a bit of 0xc set are moves. The code shifted right by four pairs them
          // with their partner in postponeQ: the side seen first is queued, and the second emits
          // the move.
          if ((codeOld & 0xc) != 0) {
            OER6GTgGZ9HPD5elQZl$BsRRX40BqnN8 postponed = OER6GTgGZ9HPD5elQZl$Ho177nb94TsroZO1beY3psskje
                .jAtptGc3KfYpxf3p(postponeQ, codeOld >> 4, false);
            if (postponed != null) {
              // Postponed entries store their distance from the list end, which stays valid while
              // later edits change the size. A stored 2 with a current size of 9 gives target 9 -
              // 2 - 1 = 6.
              int target = currentListSize - postponed.ZEuG2mb5Nsj1pUyFuF8Wn5 - 1;
              updater.onMoved(posOld, target);
              // When bit 4 is also set, the moved item gets a change notification at its new
              // position.
              if ((codeOld & 4) != 0) {
                Objects.requireNonNull(result.lB9xd4wdPRpNGiFDopRt);
                updater.onChanged(target, 1, null);
              }
              continue;
            }
            postponeQ.add(new OER6GTgGZ9HPD5elQZl$BsRRX40BqnN8(posOld, currentListSize - posOld - 1, true));
            continue;
          }
          updater.onRemoved(posOld, 1);
          currentListSize--;
        }

        // Insertions and moves into the new list
        while (posNew > endYBase) {
          posNew--;
          int codeNew = result.B7OTo4S3u5W9fSpseYZ0Gek[posNew];
          if ((codeNew & 0xc) != 0) {
            OER6GTgGZ9HPD5elQZl$BsRRX40BqnN8 postponed = OER6GTgGZ9HPD5elQZl$Ho177nb94TsroZO1beY3psskje
                .jAtptGc3KfYpxf3p(postponeQ, codeNew >> 4, true);
            if (postponed == null) {
              postponeQ.add(new OER6GTgGZ9HPD5elQZl$BsRRX40BqnN8(posNew, currentListSize - posOld, false));
              continue;
            }
            updater.onMoved(currentListSize - postponed.ZEuG2mb5Nsj1pUyFuF8Wn5 - 1, posOld);
            if ((codeNew & 4) != 0) {
              Objects.requireNonNull(result.lB9xd4wdPRpNGiFDopRt);
              updater.onChanged(posOld, 1, null);
            }
            continue;
          }
          // In the working list the insertion point is always the current old-list cursor.
          updater.onInserted(posOld, 1);
          currentListSize++;
        }

        // Changes inside the matching diagonal
        int idxMatch = diagonal.jAtptGc3KfYpxf3p;
        for (int mm = 0; mm < diagonal.B7OTo4S3u5W9fSpseYZ0Gek; ++mm) {
          if ((result.ZEuG2mb5Nsj1pUyFuF8Wn5[idxMatch] & 0xf) == 2) {
            Objects.requireNonNull(result.lB9xd4wdPRpNGiFDopRt);
            updater.onChanged(idxMatch, 1, null);
          }
          ++idxMatch;
        }

        // Continue before the current diagonal
        posOld = diagonal.jAtptGc3KfYpxf3p;
        posNew = diagonal.ZEuG2mb5Nsj1pUyFuF8Wn5;
      }

      // Called once, after the walk, so updates still held by the batching wrapper reach the
      // adapter.
      updater.dispatchLastEvent();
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

        KustomVariableBroadcaster.sendTransition(this.host.widgetHost, null, 1);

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
          listUpdater.reloadItem(idx, 3);
        }
      }
      idx = nextIdx;
    }
  }

  public final void refreshItem(int index) {
    this.listUpdater.notifyItemRangeChanged(index, 1, null);
  }

  public final void showDialog() {
    DialogLauncher.Companion companion = DialogLauncher.Companion;
    LauncherInitializer context = this.host;

    Objects.requireNonNull(companion);
    // With no observers in screenHub.listenerSet the dialog goes through DialogManager. Otherwise
    // DialogLauncher starts it and the launcher state is updated.
    if (context.screenHub.listenerSet.observers.isEmpty()) {
      DialogManager.show(context.dialogManager, false, false, 0,
          new DialogCallback(context), 7);
    } else {
      companion.launch(context, new DialogLauncher(context));
      context.launcherState.setState(8L, true);
    }
  }
}
