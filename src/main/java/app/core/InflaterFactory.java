package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings activity's layout-inflater factory. It is installed before AppCompat's, so it
 * hands every view to the activity's AppCompat delegate, which builds the AppCompat widgets.
 */
public final class InflaterFactory implements LayoutInflater.Factory2 {
    public final AppCompatActivity activity;

    public InflaterFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
