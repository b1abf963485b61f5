package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dralalio.launcher.R;

/**
 * Tile view holder with a badge image.
 */
public class BadgedTileViewHolder extends TileViewHolder {
    public final ImageView badgeView;

    public BadgedTileViewHolder(ViewHolderCallbacks tileHost, ViewGroup parent) {
        // Inflated against parent for its layout params but not attached, so the view can be added
        // to parent later.
        this(tileHost, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_tile_badged, parent, false));
    }

    private BadgedTileViewHolder(ViewHolderCallbacks t, View v) {
        super(v);
        badgeView = v.findViewById(R.id.badge);
        // The tile hears taps and long presses, as the other item rows do.
        t.bindClickListener(this, v);
        t.bindLongClickListener(this, v);
    }
}
