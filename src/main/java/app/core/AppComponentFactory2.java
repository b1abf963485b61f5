/*
 * Koin definition lambda that builds an AppComponent. Given the resolving Scope and a
 * ParametersHolder, it fetches a FontRegistry, Context, SharedPreferences and PreferenceStore from
 * the scope and passes them to the AppComponent constructor in that order.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App component factory.
 */
public final class AppComponentFactory2 extends Lambda implements Function2 {
    public static final AppComponentFactory2 INSTANCE=new AppComponentFactory2();

    public AppComponentFactory2() {
        // Arity 2 matches the two arguments that invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $receiver = (Scope) p1;
        ParametersHolder params = (ParametersHolder) p2;
        // Each get passes a null qualifier and null parameters, so the scope resolves the
        // unqualified binding of each type.
        return new AppComponent((FontRegistry)$receiver.get(Reflection.getOrCreateKotlinClass(FontRegistry.class), null, null), (Context)$receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences)$receiver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (PreferenceStore)$receiver.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
    }
}
