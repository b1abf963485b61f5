package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import app.core.ItemState;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.R;

/**
 * Binds the apply dialog's content (the pack's label and icon): the label is set right away and the
 * icon loads in a task launched on the activity, so binding never waits for the icon.
 */
public final class IconPackBinder extends Lambda implements Function2 {
    public final CharSequence label;
    public final ApplyIconPackActivity activity;
    public final ApplicationInfo appInfo;

    public IconPackBinder(CharSequence sequence, ApplyIconPackActivity activity, ApplicationInfo info) {
        super(2);
        label = sequence;
        this.activity = activity;
        appInfo = info;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ItemState itemState = (ItemState)o;
        View view = (View)o1;
        
        AppCompatImageView iconImageView = view.findViewById(R.id.icon_image_view);
        
        TextView textView = view.findViewById(R.id.content_text_view);
        textView.setText(label);
        // Each bind starts its own load task for this row's views and app.
        BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new LoadIconTask(iconImageView, appInfo, activity, null));

        return Unit.INSTANCE;
    }
}
