/*
 * Feeds a RecyclerView from the items list, letting each ListItem bind its own holder and supply
 * its view type and id, while routing drag, swipe, click and icon-spring callbacks to the
 * LauncherInitializer owner and its launcherController. Holders come from
 * ReusableViewHolder.Companion.create with this adapter passed in, and the adapter attaches
 * ItemClickListener and ItemLongClickListener to views on request. Partial rebinds arrive as
 * integer payloads through the three-argument onBindViewHolder. The drag, removal and lookup
 * callbacks read getAdapterPosition and do nothing or return null when it is -1.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ItemAdapter extends RecyclerView.Adapter<ReusableViewHolder>
        implements DragHandler, SwipeHandler {

    public static final Companion Companion = new Companion();
    public final LauncherInitializer owner;
    /**
     * Backing list for getItemCount, getItemId, getItemViewType and both bind methods; it starts
     * empty.
     */
    public List<? extends ListItem> items;

    public ItemAdapter(LauncherInitializer owner) {
        this.owner = owner;
        this.items = CollectionsKt.emptyList();
        // Stable ids make RecyclerView match holders by getItemId, so each ListItem id must be
        // unique within items and stay the same across updates.
        setHasStableIds(true);
    }

    @Override
    public void onDragFinished(ReusableViewHolder holder, int targetPosition) {
        int pos = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder is no longer tied to a row, so there is
        // nothing to settle.
        if (pos == -1) {
            return;
        }
        ListItem item = (ListItem) this.items.get(pos);
        // When the item refuses the move from pos to targetPosition, notifying a change at pos
        // makes RecyclerView rebind that row from its item.
        if (!item.canDrag(pos, targetPosition)) {
            notifyItemChanged(pos);
        }
    }

    @Override
    public ReusableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ReusableViewHolder.Companion.create(this, parent, viewType);
    }

    @Override
    public void onViewRecycled(ReusableViewHolder holder) {
        this.owner.wallpaperManager.release();
    }

    @Override
    public void onViewDetachedFromWindow(ReusableViewHolder holder) {
        // Cancels any running icon animation once the view leaves the window.
        holder.icon.clearAnimation();
    }

    @Override
    public void bindClickListener(ReusableViewHolder holder, View view) {
        view.setOnClickListener(new ItemClickListener(holder, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public void bindLongClickListener(ReusableViewHolder holder, View view) {
        view.setOnLongClickListener(new ItemLongClickListener(this, holder));
    }

    @Override
    public void onBindViewHolder(ReusableViewHolder holder, int position) {
        items.get(position).bind(holder);
    }

    @Override
    public void updateIconState(ReusableViewHolder reusableViewHolder, boolean b) {
        ListItem idx = this.getItemAt(reusableViewHolder);
        // Only SpringHolder holders are handled; any other holder returns without reporting
        // anything.
        SpringHolder springHolder = (SpringHolder) (reusableViewHolder instanceof SpringHolder ? reusableViewHolder : null);
        if (springHolder == null) {
            return;
        } else if (idx != null && (idx.getStatus() & 4) != 0 && idx instanceof IconListItem) {
            IconListItem iconHolder = (IconListItem) idx;
            if (this.owner.wallpaperManager.canSpring(iconHolder.getIcon(), idx, springHolder.spring)) {
                LauncherManager.stateTracker.markChanged(owner.listUpdater);
            }
        } else if (idx == null) {
            ErrorReporter.report(new RuntimeException("hsi == null || viewHolder.iconImageView == null"), null);
        }
    }


    @Override
    public ListItem getItemAt(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Guards both -1 and a position past the end of the current list; either case yields null,
        // so callers must handle it.
        return (position == -1 || position >= this.items.size()) ? null : (ListItem) this.items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).viewType;
    }

    @Override
    public void onItemRemoved(ReusableViewHolder holder) {
        int pos = holder.getAdapterPosition();
        if (pos != -1) {
            // The item stays in items; only the row at pos is rebound.
            notifyItemChanged(pos);
        }
    }

    @Override
    public boolean isMovable(ListItem item) {
        // Throws NullPointerException when the owner has no launcherController, though the
        // controller is not otherwise used here.
        Objects.requireNonNull(this.owner.launcherController);
        if (item instanceof TouchBoundsSwitchPreference && ((TouchBoundsSwitchPreference) item).showDetail) {
            return true;
        }
        return false;
    }

    @Override
    public void qttoMAhkMwEv(ReusableViewHolder holder) {
        // Its only effect is this null check on the owner's launcherController.
        Objects.requireNonNull(this.owner.launcherController);
    }

    @Override
    public void onBindViewHolder(ReusableViewHolder reusableViewHolder, int idx, List payloads) {
        // No payloads means a full rebind, the same as the two-argument overload.
        if (payloads.isEmpty()) {
            items.get(idx).bind(reusableViewHolder);
        } else {
            ListItem item = (ListItem) this.items.get(idx);
            // Payloads are applied in order: 1 rebinds check state, 3 fires the expand listener, 2
            // rebinds a MusicCard, and null or other values are skipped. Matching uses equals
            // against boxed Integer values, so a Long 1 never matches. An item of the wrong type
            // is skipped, but the holder is cast unconditionally, so it must be a CheckPayload for
            // payload 1 and a HeaderViewHolder for payload 3.
            for (Object payload : payloads) {
                if (payload == null) {
                    continue;
                } else if (Intrinsics.areEqual(payload, 1)) {
                    CheckableHolder checkable = (CheckableHolder) (item instanceof CheckableHolder ? item : null);
                    if (checkable != null) {
                        checkable.bindCheckState((CheckPayload) reusableViewHolder);
                    }
                } else if (Intrinsics.areEqual(payload, 3)) {
                    ExpandableItem expandable = (ExpandableItem) (item instanceof ExpandableItem ? item : null);
                    if (expandable != null) {
                        expandable.expandListener.onExpand((HeaderViewHolder) reusableViewHolder);
                    }
                } else if (Intrinsics.areEqual(payload, 2)) {
                    MusicCard musicCard = (MusicCard) (item instanceof MusicCard ? item : null);
                    if (musicCard != null) {
                        musicCard.bind(reusableViewHolder);
                    }
                }
            }
        }
    }

    @Override
    public boolean moveItem(int from, int to) {
        ScreenController controller = this.owner.launcherController;
        Objects.requireNonNull(controller);
        if (from == to) {
            return false;
        }
        // The target comes from the controller's listUpdater list, not this adapter's items; only
        // a TouchBoundsSwitchPreference showing detail can be a drop target, and the active
        // screen's canDropAt decides the rest.
        ListItem item = controller.listUpdater.items.get(to);
        boolean isTouchItem = item instanceof TouchBoundsSwitchPreference && ((TouchBoundsSwitchPreference) item).showDetail;
        if (!isTouchItem) {
            return false;
        }
        return controller.getActiveScreen().canDropAt(from, to);
    }

    public static final class Companion {
    }
}
