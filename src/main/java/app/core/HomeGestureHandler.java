package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;

import dralalio.launcher.R;
import dralalio.launcher.scrollbar.ScrollbarView;
import dralalio.launcher.ui.RegionKind;
import dralalio.launcher.ui.TouchRegions;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Reflection;

/**
 * Gestures of the home list: touches and pulls past the list's edge go to the status bar
 * gestures (peek, expand the shade, back), and on every layout change the fast-scroll strip at
 * the end edge is published as a region the system back gesture must leave alone.
 */
public final class HomeGestureHandler implements View.OnTouchListener, GestureTracker.Listener,
        PaddingChangeListener, KoinComponent {
    public final StatusBarGestureListener statusBarGestures;
    public final TouchRegions touchRegions;
    private final Context context;

    public HomeGestureHandler(Context context, ScrollbarView layout) {
        this.context = context;
        this.statusBarGestures = new StatusBarGestureListener(context, layout);
        this.touchRegions = (TouchRegions) getKoin().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(TouchRegions.class), null, null);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public boolean isTracking() {
        return statusBarGestures.isTracking;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return statusBarGestures.onTouch(v, event);
    }

    @Override
    public void onCleared() {
        statusBarGestures.onCleared();
    }

    @Override
    public void beginGesture(boolean fromLeft) {
        statusBarGestures.beginGesture(fromLeft);
    }

    @Override
    public void onAttached(FavoritesPaddingSettings settings) {
        onMetricsChanged(settings);
    }

    @Override
    public void onDetached(FavoritesPaddingSettings settings) {
        touchRegions.regionsByKind.remove(RegionKind.ALPHABET);
        touchRegions.publishRegions();
    }

    @Override
    public void onPaddingChanged() {
    }

    /** The fast-scroll strip: the scrollbar width plus the end inset, between the system bars. */
    @Override
    public void onMetricsChanged(FavoritesPaddingSettings settings) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int strip = context.getResources().getDimensionPixelSize(R.dimen.scrollbar_width);
        int top = settings.topPaddingMode.top;
        int bottom = settings.screenHeight - settings.topPaddingMode.bottom;
        if (bottom <= top) {
            return;
        }
        Rect region;
        if (LayoutDirectionState.isRtl) {
            region = new Rect(0, top, strip + settings.topPaddingMode.left, bottom);
        } else {
            region = new Rect(width - strip - settings.topPaddingMode.right, top, width, bottom);
        }
        touchRegions.regionsByKind.put(RegionKind.ALPHABET, Collections.singletonList(region));
        touchRegions.publishRegions();
    }
}
