package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * An implementation of {@link FloatingActionButton.OnVisibilityChangedListener} that only runs its
 * callback while the target {@link Activity} is still alive.
 */
public final class ActivityAwareFabListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final Activity activity;
    public final FabTintHelper holder;
    public final Function0<Unit> callback;

    /**
     * @param activity The {@link Activity} that must not be destroyed.
     * @param holder The {@link FabTintHelper} whose state is checked.
     * @param callback Invoked when the activity is alive and the state is present.
     */
    public ActivityAwareFabListener(Activity activity, FabTintHelper holder, Function0<Unit> callback) {
        super();
        this.activity = activity;
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * Both checks run on each event, so a listener kept after the activity is destroyed does
     * nothing.
     */
    @Override
    public void onHidden(FloatingActionButton fab) {
        // Only react while the activity is alive and the holder still has a value.
        if (!activity.isDestroyed() && holder.tintChanges.get() != null) {
            callback.invoke();
            // Runs after the callback, so it sees any state the callback changed.
            fab.show();
        }
    }
}
