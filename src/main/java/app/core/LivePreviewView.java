package app.core;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

/**
 * A widget preview drawn from the provider's preview layout in the widget picker. It is not bound
 * to a widget id, so it takes no touches; the row under it handles them.
 */
public final class LivePreviewView extends AppWidgetHostView {
    public LivePreviewView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
