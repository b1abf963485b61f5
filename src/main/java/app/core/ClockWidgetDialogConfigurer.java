/*
 * Fills a dialog builder that offers to enable or disable the clock-replacement widget and shows a
 * tutorial image in a custom layout. The enabled flag picks the labels. When it is true, the main
 * button reads disable and the detail reads keep enabled. When it is false, they read enable and
 * keep disabled. The toggle listener receives the same flag and listener.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.R;

public final class ClockWidgetDialogConfigurer extends Lambda implements Function1 {
    public final boolean enabled;
    public final AppComponent listener;

    public ClockWidgetDialogConfigurer(boolean enabled, AppComponent listener) {
        super(1);
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object receiver) {
        DialogConfigBuilder builder = (DialogConfigBuilder) receiver;
        builder.setTitleRes(R.string.widget_replace_clock);
        TutorialImage contentBinder = new TutorialImage(R.drawable.widget_replace_clock_tutorial);
        builder.layoutRes = R.layout.widget_dialog_content;
        // The content binder supplies the tutorial image for the custom layout set just above.
        builder.contentBinder = contentBinder;
        DialogConfigBuilder.setButton(builder, this.enabled ? R.string.button_disable : R.string.button_enable, 0, 0, false, new ToggleClickListener(this.listener, this.enabled), 14);
        DialogConfigBuilder.setDetailRes(builder, this.enabled ? R.string.button_keep_enabled : R.string.button_keep_disabled, null, 2);
        return Unit.INSTANCE;
    }
}
