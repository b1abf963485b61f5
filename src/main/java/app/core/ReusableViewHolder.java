package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of every list row. The row's view is inflated from the view type, which is the
 * row's layout resource; the adapter wires the clicks.
 */
public class ReusableViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public final View view;
    public final View icon;
    public final Context context;

    public ReusableViewHolder(View view) {
        super(view);
        this.view = view;
        this.context = view.getContext();
        View found = view.findViewById(android.R.id.icon);
        this.icon = found != null ? found : view;
    }

    /** Whether the row is leaving the list (its holder is a pending slide or fade). */
    public boolean isPendingRemoval() {
        return this instanceof PendingSlideHolder || this instanceof PendingFadeHolder;
    }

    public static final class Companion {
        public ReusableViewHolder create(ViewHolderCallbacks callbacks, ViewGroup parent, int viewType) {
            if (viewType == 3) {
                // A suggestion card's row (ActionItem): its button runs the card's action.
                View card = LayoutInflater.from(parent.getContext()).inflate(dralalio.launcher.R.layout.home_tile_card, parent, false);
                ItemHolder holder = new ItemHolder(card);
                callbacks.bindClickListener(holder, holder.titleView);
                return holder;
            }
            if (viewType == 25) {
                // A suggestion tile with a badge (AnimationTarget).
                return new BadgedTileViewHolder(callbacks, parent);
            }
            // The item rows' types (0: favourites, 12: suggested apps and shortcuts, 24: the
            // add-shortcut page's group headers) share the app row's layout; the other rows' types
            // are their layouts.
            // The music card (6) has its own layout and holder; its transport buttons hear taps too.
            int layout = viewType == 0 || viewType == 12 || viewType == 24 ? dralalio.launcher.R.layout.home_tile_app
                    : viewType == 6 ? dralalio.launcher.R.layout.home_tile_media : viewType;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            ReusableViewHolder holder = viewType == 6 ? new MediaViewHolder(view)
                    : viewType == 24 ? new TileViewHolder(view) : new ReusableViewHolder(view);
            callbacks.bindClickListener(holder, view);
            if (viewType == 6) {
                for (int id : new int[]{dralalio.launcher.R.id.action_play, dralalio.launcher.R.id.action_skip_next,
                        dralalio.launcher.R.id.action_skip_previous}) {
                    callbacks.bindClickListener(holder, view.findViewById(id));
                }
            }
            callbacks.bindLongClickListener(holder, view);
            return holder;
        }
    }
}
