/*
 * Keeps observable floating-action-button state in step with a host and applies colors to a
 * FloatingActionButton. refresh copies the host's footer, icon state and visibility into three
 * ObservableValue fields. applyTint publishes the current FabState, or null while isTinted is set.
 * tintButton then reads the published state, resolves an icon and background color pair, and tints
 * the icon drawable and the button background. Footer and tint are set only when they differ from
 * the current value; visibility is set on every refresh.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FabTintHelper {
    public static final Companion Companion = new Companion();
    public final TintHost host;
    public final ObservableValue<FabState> tintChanges;
    public FabState tint;
    public final ObservableValue<Boolean> visibilityChanges;
    public final ObservableValue<ToolbarState> toolbarChanges;
    public boolean isTinted;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null without a swatch. A state that blends in takes the swatch's icon and
         * background colors; otherwise the icon is white and the background is the theme's
         * primaryColorAgainstWhite attribute, or 0 if the theme does not set it.
         */
        public final Pair<Integer, Integer> resolveTintColors(FabState fabState, ColorSwatch colorSwatch, Context context) {
            if (colorSwatch == null) {
                return null;
            }
            if (fabState.blendInWithBackground) {
                return new Pair<>(colorSwatch.iconColor, colorSwatch.backgroundColor);
            }
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.primaryColorAgainstWhite});
            try {
                return new Pair<>(ContextCompat.getColor(context, R.color.white), obtainStyledAttributes.getColor(0, 0));
            } finally {
                // The styled attribute array is recycled even if the color lookup throws.
                obtainStyledAttributes.recycle();
            }
        }
    }

    public FabTintHelper(TintHost host) {
        this.host = host;
        this.toolbarChanges = new ObservableValue<>();
        this.tintChanges = new ObservableValue<>();
        this.visibilityChanges = new ObservableValue<>();
    }

    public final void refresh(BaseFabHost fab) {
        ToolbarState toolbar = fab.getFooterView();
        if (!Intrinsics.areEqual(this.toolbarChanges.getValue(), toolbar)) {
            this.toolbarChanges.setValue(toolbar);
        }
        Drawable icon = fab.getIcon();
        // No icon means no tint state, which applyTint then publishes as null.
        this.tint = icon == null ? null : new FabState(icon, fab.shouldDrawOverlay());
        applyTint();
        this.visibilityChanges.setValue(fab.isVisible());
    }

    public final void applyTint() {
        FabState fabState = this.tint;
        // While isTinted is set, null is published, so tintButton returns early.
        if (this.isTinted) {
            fabState = null;
        }
        if (!Intrinsics.areEqual(this.tintChanges.getValue(), fabState)) {
            this.tintChanges.setValue(fabState);
        }
    }

    public final void tintButton(FloatingActionButton floatingActionButton, ColorSwatch colorSwatch) {
        FabState state = this.tintChanges.getValue();
        if (state == null) {
            return;
        }
        Pair<Integer, Integer> mergeTrackingView = Companion.resolveTintColors(state, colorSwatch, floatingActionButton.getContext());
        if (mergeTrackingView == null) {
            return;
        }
        int iconColor = ((Number) mergeTrackingView.getFirst()).intValue();
        int backgroundColor = ((Number) mergeTrackingView.getSecond()).intValue();
        state.image.setTint(iconColor);
        // A background of 0, for example from a missing theme attribute, leaves the button's
        // existing background tint unchanged.
        if (backgroundColor != 0) {
            ViewCompat.setBackgroundTintList(floatingActionButton, ColorStateList.valueOf(backgroundColor));
        }
    }

    /** Tints the FAB for the home screen's theme colours (from the palette they were drawn from). */
    public final void apply(FloatingActionButton floatingActionButton, ThemeColors colors) {
        tintButton(floatingActionButton, colors.swatch);
    }
}
