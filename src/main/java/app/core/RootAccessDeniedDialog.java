/*
 * Singleton callback that fills a DialogConfigBuilder with the root-access-denied title and lock
 * screen message, a help button handled by HelpClickListener and a cancel button with no listener.
 */
package app.core;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RootAccessDeniedDialog extends Lambda implements Function1 {
    public static final RootAccessDeniedDialog instance = new RootAccessDeniedDialog();

    public RootAccessDeniedDialog() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DialogConfigBuilder configBuilder = (DialogConfigBuilder) obj;
        configBuilder.setTitleRes(R.string.root_access_denied);
        DialogConfigBuilder.setMessageRes(configBuilder, R.string.root_access_denied_lock_screen_text, false, 2);
        DialogConfigBuilder.setButton(configBuilder, R.string.button_help, 0, 0, false, HelpClickListener.instance, 14);
        configBuilder.setNegativeButton(R.string.button_cancel, null);
        // Returns Unit because its only effect is to configure the builder passed in.
        return Unit.INSTANCE;
    }
}
