/*
 * Resumes a suspended Kotlin coroutine once the view's tree reports a global layout. It then stops
 * listening, so later layouts have no effect on the coroutine.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ViewLayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Continuation<Unit> continuation;

    public ViewLayoutWaiter(View view, Continuation<? super Unit> continuation) {
        this.view = view;
        // The unchecked cast narrows ? super Unit to Unit; this class only ever resumes with
        // Unit.INSTANCE.
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener is removed before resuming, so a later layout pass cannot resume the same
        // continuation a second time, which Kotlin does not allow.
        vto.removeOnGlobalLayoutListener(this);
        continuation.resumeWith(Unit.INSTANCE);
    }
}
