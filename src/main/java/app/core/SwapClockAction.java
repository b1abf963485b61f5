package app.core;

import android.view.View;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The options sheet's "replace clock" dialog for the home widget: confirming swaps the clock and
 * the widget (or puts them back when they are swapped already). The home page and its padding
 * settings follow the preference.
 */
public final class SwapClockAction extends Lambda<Unit> implements Function1<DialogConfigBuilder, Unit> {
    static final String KEY = "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET";

    public final boolean swapped;
    public final LauncherInitializer host;

    public SwapClockAction(boolean swapped, LauncherInitializer host) {
        super(1);
        this.swapped = swapped;
        this.host = host;
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitle(R.string.widget_replace_clock);
        // The confirm button reuses the title string.
        builder.setPositiveButton(R.string.widget_replace_clock, new Confirm(host, !swapped));
        builder.setNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }

    /** Stores the new swap state. */
    static final class Confirm extends Lambda<Unit> implements Function2<ItemState, View, Unit> {
        private final LauncherInitializer host;
        private final boolean swap;

        Confirm(LauncherInitializer host, boolean swap) {
            super(2);
            this.host = host;
            this.swap = swap;
        }

        @Override
        public Unit invoke(ItemState state, View view) {
            host.prefs.edit().putBoolean(KEY, swap).apply();
            return Unit.INSTANCE;
        }
    }
}
