/*
 * Watches touches on the home layout to drive status bar gestures. beginGesture arms a velocity
 * tracker and picks a mode; in idle mode, move events peek or hide the status bar as the finger
 * crosses a moving reference line. Lifting or cancelling ends the gesture and turns a fast enough
 * fling into opening the shade, refreshing search or navigating back. beginGesture only takes
 * effect after a move has been seen, and every touch returns false so events still reach the view.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import dralalio.launcher.R;
import dralalio.launcher.model.HomeAction;
import dralalio.launcher.ui.RubberBandLayout;

/**
 * Handles touch interaction with the status bar while on the home screen.
 * Implements the notification shade expansion and status bar peek gestures.
 */
public final class StatusBarGestureListener implements View.OnTouchListener, GestureTracker.Listener, KoinComponent {
    public static final Companion Companion = new Companion();

    /**
     * Idle mode follows a gesture that began from the left: drags peek the status bar, and
     * downward flings open the shade or refresh search.
     */
    private static final int GESTURE_STATE_IDLE = 1;
    private static final int GESTURE_STATE_PASS_THROUGH = 2;
    /**
     * Drag mode is chosen when a gesture does not begin from the left; only an upward fling acts
     * in it.
     */
    private static final int GESTURE_STATE_STATUS_BAR_DRAG = 3;

    private static final int FLING_Y_VELOCITY_FACTOR = 30;
    private static final int VELOCITY_TRACKER_UNITS = 1000;

    public final ScreenController homeState;
    public final SharedPreferences preferences;
    public final HomeRestarter statusBarController;
    public final Context context;
    public final RubberBandLayout layout;

    public boolean isFirstMove;
    public boolean isStatusBarPeeking;
    public boolean isTracking;

    public float minFlingVelocity;
    public float peekThreshold;
    public float touchStartY;
    public int gestureState;
    public VelocityTracker velocityTracker;

    public StatusBarGestureListener(Context context, RubberBandLayout layout) {
        this.context = context;
        this.layout = layout;

        // Each dependency comes from the component's own scope if it has one, otherwise from
        // Koin's root scope.
        Scope scope = (((Object) this) instanceof KoinScopeComponent)
            ? ((KoinScopeComponent) (Object) this).getScope()
            : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope();
        this.statusBarController = (HomeRestarter) scope.get(Reflection.getOrCreateKotlinClass(HomeRestarter.class), null, null);

        Scope scope2 = (((Object) this) instanceof KoinScopeComponent)
            ? ((KoinScopeComponent) (Object) this).getScope()
            : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope();
        this.homeState = (ScreenController) scope2.get(Reflection.getOrCreateKotlinClass(ScreenController.class), null, null);

        Scope scope3 = (((Object) this) instanceof KoinScopeComponent)
            ? ((KoinScopeComponent) (Object) this).getScope()
            : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope();
        this.preferences = (SharedPreferences) scope3.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);

        this.gestureState = GESTURE_STATE_PASS_THROUGH;

        ViewConfiguration vc = ViewConfiguration.get(context);
        vc.getScaledMinimumFlingVelocity();
        // The fling threshold is 30 times the platform minimum; for a scaled minimum of 50 px/s, a
        // fling must exceed 1500 px/s.
        this.minFlingVelocity = (float) FLING_Y_VELOCITY_FACTOR * vc.getScaledMinimumFlingVelocity();

        this.peekThreshold = ContextUtilsKt.getFloatDimension(context, R.dimen.gesture_peek_status_bar_threshold);
    }

    @Override
    public void onCleared() {
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void beginGesture(boolean fromLeft) {
        // Needs isTracking, which a move in onTouch sets, and no tracker left over from the
        // current gesture, so repeated calls within one gesture are ignored.
        if (this.velocityTracker == null && this.isTracking) {
            VelocityTracker vt = VelocityTracker.obtain();
            this.velocityTracker = vt;
            this.isFirstMove = true;
            if (fromLeft) {
                this.isStatusBarPeeking = false;
            }
            this.gestureState = fromLeft ? GESTURE_STATE_IDLE : GESTURE_STATE_STATUS_BAR_DRAG;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
            } else {
                this.isTracking = true;
                if (this.gestureState == GESTURE_STATE_IDLE) {
                    if (this.isFirstMove) {
                        // The first move sets the reference line one threshold below the finger,
                        // so the finger must travel that far down before a peek.
                        this.touchStartY = event.getY() + this.peekThreshold;
                        this.isFirstMove = false;
                    } else if (this.isStatusBarPeeking) {
                        if (event.getY() < this.touchStartY) {
                            this.statusBarController.events.tryEmit(HomeAction.HIDE_STATUS_BAR);
                            this.touchStartY = event.getY() + this.peekThreshold;
                            this.isStatusBarPeeking = false;
                        }
                    } else if (event.getY() > this.touchStartY) {
                        // On the search screen the peek event is not sent, but the line still
                        // moves and the peeking flag is still set.
                        if (this.homeState.getCurrentScreen() != ItemKey.SEARCH) {
                            this.statusBarController.events.tryEmit(HomeAction.PEEK_STATUS_BAR);
                        }
                        this.touchStartY = event.getY() - this.peekThreshold;
                        this.isStatusBarPeeking = true;
                    }
                }

                VelocityTracker vt = this.velocityTracker;
                if (vt == null) return false;
                vt.addMovement(event);
                return false;
            }
        }

        this.layout.springBack(0.0f);
        this.isTracking = false;
        this.isFirstMove = false;

        VelocityTracker vt = this.velocityTracker;
        if (vt != null) {
            int units = VELOCITY_TRACKER_UNITS;
            // Units of 1000 give velocity in pixels per second, matching the fling threshold.
            vt.computeCurrentVelocity(units);
            float yVelocity = vt.getYVelocity(event.getPointerId(event.getActionIndex()));
            if (Math.abs(yVelocity) > this.minFlingVelocity) {
                // A positive y velocity is a downward fling; it opens the shade unless the search
                // screen is showing with home search enabled, in which case the screen is
                // refreshed instead.
                if (yVelocity > 0.0f && this.gestureState == GESTURE_STATE_IDLE) {
                    if (this.homeState.getCurrentScreen() == ItemKey.SEARCH && this.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", false)) {
                        this.homeState.refreshScreen();
                    } else {
                        openNotificationShade(this.context);
                    }
                } else if (yVelocity < 0.0f && this.gestureState == GESTURE_STATE_STATUS_BAR_DRAG && this.homeState.getCurrentScreen() == ItemKey.HOME && this.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", false)) {
                    // An upward fling acts only in drag mode, on the home screen, with home search
                    // enabled.
                    this.homeState.navigateBack();
                }
            }
            vt.clear();
            vt.recycle();
            // Recycling the tracker and clearing the field lets the next beginGesture obtain a
            // fresh tracker.
            this.velocityTracker = null;
        }
        this.gestureState = GESTURE_STATE_PASS_THROUGH;
        return false;
    }

    // Expands the notification shade through the hidden StatusBarManager API.
    private static void openNotificationShade(Context context) {
        // Any failure, such as the class, method or service being unavailable, is logged and
        // swallowed so touch handling carries on.
        try {
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method expandMethod = statusBarManagerClass.getMethod("expandNotificationsPanel");
            Object statusBar = context.getSystemService("statusbar");
            expandMethod.invoke(statusBar);
        } catch (Exception ex) {
            ContextUtilsKt.logException(ex, null);
        }
    }

    public static final class Companion {
    }
}
