/*
 * Row model for one hourly weather tile. It keeps the timestamp, icon resource id, time and
 * description text, and resolves the icon drawable once at construction. The timestamp is its
 * identity and its sort key. isContentSame compares the displayed fields plus the mutable divider
 * flag, and every comparison method casts its argument to HourlyTileItem.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public class HourlyTileItem implements TileViewHolderBase.ItemBase {
    public final long timestamp;
    public final int iconId;
    public final CharSequence time;
    public final Drawable icon;
    public final CharSequence description;
    /**
     * The only mutable field. It is part of isContentSame, so toggling it makes items with the
     * same timestamp compare as different content.
     */
    public boolean showDivider;

    public HourlyTileItem(final long timestamp, final Context context,
                          final int icon, final CharSequence time,
                          final CharSequence description, final HourlyWeatherDataPoint dataPoint) {
        this.timestamp = timestamp;
        this.iconId = icon;
        this.time = time;
        this.description = description;
        // The drawable is loaded here once. iconId is kept separately because isContentSame
        // compares ids, not drawables.
        this.icon = ContextCompat.getDrawable(context, icon);
    }

    // Same as the constructor above; the trailing int is ignored.
    public HourlyTileItem(final long timestamp, final Context context,
                          final int icon, final CharSequence time,
                          final CharSequence description, final HourlyWeatherDataPoint dataPoint,
                          final int ignored) {
        this.timestamp = timestamp;
        this.iconId = icon;
        this.time = time;
        this.description = description;
        this.icon = ContextCompat.getDrawable(context, icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.weather_tile_hourly;
    }

    @Override
    public boolean isSameItem(final Object other) {
        // Identity is the timestamp alone, so two items for the same hour match here even when
        // their text or icon differ.
        return timestamp == ((HourlyTileItem) other).timestamp;
    }

    @Override
    public boolean isContentSame(final Object other) {
        final HourlyTileItem hti = (HourlyTileItem) other;
        // Short-circuits the field comparison for the same instance.
        if (this == hti) return true;
        return timestamp == hti.timestamp &&
                iconId == hti.iconId &&
                Intrinsics.areEqual(time, hti.time) &&
                Intrinsics.areEqual(description, hti.description) &&
                showDivider == hti.showDivider;
    }

    @Override
    public int compareTo(final Object other) {
        // Orders by ascending timestamp through their difference. For example, 1000 against 4000
        // gives -3000, so this item sorts first.
        return (int) (timestamp - ((HourlyTileItem) other).timestamp);
    }
}
