/*
 * A two-argument function that, when invoked, asks SesameFrontend to set the integration state to
 * true for the owner's context. It passes along an IntegrationCallback that carries the same flag,
 * the owner and the weak preference reference, and it always returns Unit.
 */
package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import java.lang.ref.WeakReference;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

public final class IntegrationStateAction extends Lambda implements Function2 {
    public final SesameIntegration owner;
    public final WeakReference<TogglePreference> viewRef;

    public IntegrationStateAction(final SesameIntegration owner, final WeakReference<TogglePreference> viewRef) {
        // The arity of 2 given to Lambda matches the two-argument invoke.
        super(2);
        this.owner = owner;
        this.viewRef = viewRef;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        // Both casts throw ClassCastException if the arguments are of other types.
        final ItemState activity = (ItemState)value;
        final View view = (View)value2;
        final SesameIntegration owner = this.owner;
        final WeakReference<TogglePreference> viewRef = this.viewRef;
        SesameFrontend.setIntegrationState(owner.context, true, new IntegrationCallback(true, owner, viewRef));
        return Unit.INSTANCE;
    }
}
