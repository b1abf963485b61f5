/*
 * Holds home-screen metrics and display toggles and derives the favorites top padding from them.
 * The constructor resolves Context and SharedPreferences from Koin, reads five boolean toggles and
 * registers the instance as a preference listener. When a toggle changes, the current padding is
 * re-clamped, saved as a fraction of the default padding, and every registered
 * PaddingChangeListener is told. Fields the constructor leaves unset, such as screenHeight and
 * defaultTopPadding, start at zero and feed the clamping math until assigned.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import dralalio.launcher.R;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FavoritesPaddingSettings implements KoinComponent, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Companion Companion = new Companion();
    public final Context context;
    /**
     * Raw value, read through getDefaultTopPadding, which clamps it; while it is 0 that method
     * returns the min_default dimension.
     */
    public int defaultTopPadding;
    public float density;
    /**
     * getMinTopPadding uses the larger of this and topPaddingMode.top.
     */
    public int bottomInset;
    public int extraSpace;
    /**
     * Last value passed to setFavoritesTopPadding, in px; each toggle change re-clamps from it.
     */
    public int favoritesTopPadding;
    public int pendingCount;
    public final SharedPreferences preferences;
    /**
     * Copy-on-write, so setFavoritesTopPadding iterates a snapshot; a listener added during a
     * notification is not called in that pass.
     */
    public final List<PaddingChangeListener> paddingListeners;
    public final WindowInsetsAnimationCompat.Callback paddingObserver;
    public int screenHeight;
    public boolean showCalendar;
    public boolean showClock;
    public boolean showBattery;
    public boolean weatherEnabled;
    public boolean swapClockWithWidget;
    /**
     * clampTopPadding subtracts the larger top of these two insets and this one's bottom from
     * screenHeight; both start as Insets.NONE.
     */
    public Insets topPaddingMode;
    public Insets lastTopPaddingMode;
    public WindowInsetsCompat layoutInfo;
    public final Lazy calendarSettingsLazy;
    /**
     * Resolves the FileStore, read only when the clock is swapped with the widget.
     */
    public final Lazy widgetSettingsLazy;
    public int currentTopPadding;
    /** Icon size for the current display scale and the icon size setting; built on first use. */
    public final Lazy<IconSizing> iconSizing;
    /** Vertical margin around the toolbar box and the toolbar's height, in px (set by the home activity). */
    public int toolbarMargin;
    public int toolbarHeight;

    public FavoritesPaddingSettings() {
        // Resolve from the component's own scope when it has one, otherwise from the root scope
        boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        this.context = (Context) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        this.preferences = (SharedPreferences) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        this.calendarSettingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyCalendarSettings(this, null, null));
        this.widgetSettingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyFileStore(this, null, null));
        this.paddingListeners = (List)(new CopyOnWriteArrayList());
        // The lambda reads context and preferences, which are assigned above it.
        this.iconSizing = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new IconSizing(this.context, this.preferences));
        // getMinTopPadding multiplies by this to turn 8 dp into px.
        this.density = this.context.getResources().getDisplayMetrics().density;
        Insets defaultMode = Insets.NONE;
        this.topPaddingMode = defaultMode;
        this.lastTopPaddingMode = defaultMode;
        // These defaults match the ones used in onSharedPreferenceChanged; a change to one must be
        // made in both places.
        this.showClock = this.preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
        this.showCalendar = this.preferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true);
        this.showBattery = this.preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
        this.weatherEnabled = this.preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false);
        this.swapClockWithWidget = this.preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
        // Passes insets through unchanged while an animation runs.
        this.paddingObserver = new WindowInsetsAnimationCompat.Callback(0) {
            @Override
            public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> positions) {
                return insets;
            }

            @Override
            public void onPrepare(WindowInsetsAnimationCompat item) {
                // No action needed
            }

            @Override
            public void onEnd(WindowInsetsAnimationCompat item) {
                // No action needed
            }
        };
        // Registered last, so a callback never sees a field the constructor has not yet set.
        this.preferences.registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
    }

    /**
     * Reads the theme's action bar size in px (0 if the theme has none) and adds the material8
     * dimension; the TypedArray is recycled in finally even if reading fails.
     */
    public final int getActionBarTopPadding() {
        // android.R.attr.actionBarSize
        TypedArray ta = this.context.obtainStyledAttributes(new int[]{16843499});

        int actionBarSize;
        try {
            actionBarSize = (int)ta.getDimension(0, (float)0);
        } finally {
            ta.recycle();
        }

        return actionBarSize + ContextUtilsKt.getPixelOffset(this.context, R.dimen.material8);
    }

    /** The display's width in px. */
    public final int getScreenWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels;
    }

    public final int getMinTopPadding() {
        // Example: density 2.75, top inset 66, bottomInset 0 gives 22 + 66 = 88.
        return (int)(8 * this.density) + Math.max(this.topPaddingMode.top, this.bottomInset);
    }

    public final int clampTopPadding(int topPadding) {
        // Choosing the lower bound: if the clock is not swapped and at least one row is shown, the
        // clock plus any extra uses min_default, and a single row uses min_single_row. A swapped
        // clock, or nothing shown, uses favorites_top_padding_min.
        boolean hasExtras = this.showCalendar || this.showBattery || this.weatherEnabled;
        int min;
        if (!this.swapClockWithWidget && (this.showClock || hasExtras)) {
            min = (this.showClock && hasExtras) ? R.dimen.favorites_top_padding_min_default : R.dimen.favorites_top_padding_min_single_row;
        } else {
            min = R.dimen.favorites_top_padding_min;
        }

        int minPadding = ContextUtilsKt.getPixelOffset(this.context, min);
        // With screenHeight still 0 this is negative, so the upper bound below falls back to the
        // lower bound and the result is that minimum.
        int availableHeight = this.screenHeight - Math.max(this.topPaddingMode.top, this.lastTopPaddingMode.top) - this.topPaddingMode.bottom;
        int paddingHeight;
        // Keeps the upper bound at or above the lower one, since coerceIn throws when min exceeds
        // max.
        if (availableHeight < minPadding) {
            paddingHeight = minPadding;
        } else {
            paddingHeight = availableHeight;
        }

        return RangesKt.coerceIn(topPadding, minPadding, paddingHeight);
    }

    public final int getDefaultTopPadding() {
        // Keeps the default between the min_default and home_screen_top_padding_max dimensions.
        return RangesKt.coerceIn(this.defaultTopPadding, ContextUtilsKt.getPixelOffset(this.context, R.dimen.favorites_top_padding_min_default), ContextUtilsKt.getPixelOffset(this.context, R.dimen.home_screen_top_padding_max));
    }

    public final void setFavoritesTopPadding(int padding) {
        this.favoritesTopPadding = padding;
        // Saved as a ratio to the default padding: padding 300 with default 200 stores 1.5. The
        // division is in float, so a zero default gives Infinity or NaN instead of throwing.
        float percentage = (float)padding / this.getDefaultTopPadding();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", percentage);
        // This key falls to the default case in onSharedPreferenceChanged, so saving it does not
        // call back into this method.
        editor.apply();
        Iterator<PaddingChangeListener> iterator = this.paddingListeners.iterator();

        while(iterator.hasNext()) {
            iterator.next().onPaddingChanged();
        }

    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * There is no duplicate check, so adding a listener twice means it is notified twice; with
     * doStart false, onAttached is not called.
     */
    public final void addPaddingListener(PaddingChangeListener listener, boolean doStart) {
        this.paddingListeners.add(listener);
        if (doStart) {
            listener.onAttached(this);
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is ignored; each handled toggle sets its field and then pushes a re-clamped
        // padding through setFavoritesTopPadding.
        if (key != null) {
            switch (key) {
                case "dralalio.launcher.key.SHOW_BATTERY":
                    this.showBattery = sharedPreferences.getBoolean(key, false);
                    this.setFavoritesTopPadding(this.clampTopPadding(this.favoritesTopPadding));
                    break;
                case "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET": {
                    int topPadding;
                    this.swapClockWithWidget = sharedPreferences.getBoolean(key, false);
                    // Turning the swap on takes the widget's height out of the current padding:
                    // padding 600 with a 250 px widget gives clampTopPadding(350). Turning it off
                    // resets to the default instead of adding the height back.
                    if (this.swapClockWithWidget) {
                        // Subtract the current widget's height, if there is one
                        WidgetInfo widget = ((FileStore)this.widgetSettingsLazy.getValue()).resizableWidgetHost.getCurrentWidget();
                        int widgetHeight = widget != null ? widget.height : 0;
                        topPadding = this.clampTopPadding(this.favoritesTopPadding - widgetHeight);
                    } else {
                        topPadding = this.getDefaultTopPadding();
                    }

                    this.setFavoritesTopPadding(topPadding);
                    break;
                }
                case "dralalio.launcher.key.SHOW_CLOCK":
                    this.showClock = sharedPreferences.getBoolean(key, true);
                    this.setFavoritesTopPadding(this.clampTopPadding(this.favoritesTopPadding));
                    break;
                case "dralalio.launcher.key.SHOW_CALENDAR":
                    this.showCalendar = sharedPreferences.getBoolean(key, true);
                    this.setFavoritesTopPadding(this.clampTopPadding(this.favoritesTopPadding));
                    break;
                case "dralalio.launcher.key.WEATHER_ENABLED":
                    this.weatherEnabled = sharedPreferences.getBoolean(key, false);
                    this.setFavoritesTopPadding(this.clampTopPadding(this.favoritesTopPadding));
                    break;
                default:
                    break;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
