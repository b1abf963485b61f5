/*
 * Holder for an hourly weather row. It looks up its time, icon, description and divider views
 * once, then copies an HourlyTileItem's fields into them on each bind. A long-press on the row is
 * routed to a LaunchWeatherAppAction tied to the owning adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public final class HourlyViewHolder extends TileViewHolderBase.Holder<HourlyTileItem> {
    public final TextView timeTextView;
    public final ImageView iconImageView;
    public final TextView descriptionTextView;
    public final View dividerView;

    public HourlyViewHolder(final HourlyWeatherAdapter adapter, View view) {
        super(view);
        timeTextView = view.findViewById(R.id.time_text_view);
        iconImageView = view.findViewById(R.id.icon_image_view);
        descriptionTextView = view.findViewById(R.id.description_text_view);
        dividerView = view.findViewById(R.id.day_divider);

        // Clears any background on the icon view, so only the bound drawable shows.
        iconImageView.setBackground(null);

        final var launchAction = new LaunchWeatherAppAction(adapter);
        view.setOnLongClickListener(new LongClickListener(this, launchAction, adapter));
    }

    @Override
    public void bind(final HourlyTileItem item) {
        timeTextView.setText(item.time);
        iconImageView.setImageDrawable(item.icon);
        descriptionTextView.setText(item.description);
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        dividerView.setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
    }
}
