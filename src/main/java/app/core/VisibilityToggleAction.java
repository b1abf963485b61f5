/*
 * Click action for the analytics consent dialog that sets the Sesame integration to the opposite
 * of the captured flag. It writes only when the current state differs, so repeated clicks make no
 * extra calls.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import java.lang.ref.WeakReference;

public final class VisibilityToggleAction extends Lambda implements Function2 {
    public final AnalyticsConsentDialog $host;
    public final boolean $intent;

    public VisibilityToggleAction(AnalyticsConsentDialog analyticsConsentDialog, boolean z) {
        super(2);
        this.$host = analyticsConsentDialog;
        this.$intent = z;
    }

    @Override
    public Object invoke(Object target, Object state) {
        View view = (View) target;
        ((Boolean) state).booleanValue();
        SesameIntegration sesameIntegration = AppComponent.lookup(SesameIntegration.class);
        boolean z = this.$intent;
        // Example: with the flag true, the target is disabled, so setIntegrationEnabled(false, …)
        // runs only while the integration reports enabled.
        if (sesameIntegration.isIntegrationEnabled() != (!z)) {
            sesameIntegration.setIntegrationEnabled(!z, new WeakReference<>(null));
        }
        return Unit.INSTANCE;
    }
}
