/*
 * Adapter for hourly weather tiles. It holds the context and host scope, which holders and launch
 * actions read, and makes an HourlyViewHolder for every view.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class HourlyWeatherAdapter extends TileViewHolderBase {
    public final Context context;
    public final HostScope launcherHost;

    public HourlyWeatherAdapter(final Context context, final HostScope launcherHost) {
        super();
        this.launcherHost = launcherHost;
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Holder<HourlyTileItem> onCreateViewHolder(final View view, int viewType) {
        // viewType is not consulted, so every view gets the same holder class.
        return new HourlyViewHolder(this, view);
    }
}
