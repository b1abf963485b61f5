package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewLayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ResumeCallback<UnitValue> continuation;

    public ViewLayoutWaiter(View view, ResumeCallback<? super UnitValue> continuation) {
        this.view = view;
        this.continuation = (ResumeCallback<UnitValue>) continuation;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Removed before resuming, because global layout fires on every layout pass and the
        // continuation must resume only once.
        vto.removeOnGlobalLayoutListener(this);
        continuation.resume(UnitValue.INSTANCE);
    }
}
