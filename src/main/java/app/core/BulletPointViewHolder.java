/*
 * Binds a bullet point tile to its row view, setting the text and choosing an icon from the level
 * kind returned by TileTypes.getLevelType. The text and icon views are looked up once in the
 * constructor and reused on every bind, and the adapter is kept so its context can load the chosen
 * drawable.
 */
package app.core;

import androidx.core.content.ContextCompat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

import kotlin.NoWhenBranchMatchedException;

public final class BulletPointViewHolder extends BaseAdapter.BaseViewHolder<BulletPointTile> {
    PurchaseAdapter adapter;

    public final TextView titleView;
    public final ImageView iconView;

    public BulletPointViewHolder(PurchaseAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;

        this.titleView = view.findViewById(R.id.header_text_view);
        this.iconView = view.findViewById(R.id.icon_image_view);
    }

    @Override
    public void bind(BulletPointTile item) {
        BulletPointTile pTile = (BulletPointTile)item;
        this.titleView.setText(pTile.text);

        // picks the icon for the tile's level
        int iconRes;
        // Kind 0 maps to the check circle, 1 to info and 2 to the clock; any other value throws
        // NoWhenBranchMatchedException, so a new level kind fails here until it gets its own case.
        switch (TileTypes.getLevelType(pTile.level)) {
            case 1:
                iconRes = R.drawable.ic_info_24dp;
                break;
            case 0:
                iconRes = R.drawable.ic_check_circle_24dp;
                break;
            case 2:
                iconRes = R.drawable.ic_clock_24dp;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.iconView.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, iconRes));
    }
}
