/*
 * Lazily resolves the HomePromotion instance from the Koin scope found for the stored
 * ComponentCallbacks; a Koin lookup runs on each invoke, and the wrapping Kotlin lazy calls invoke
 * once.
 */
package dralalio.launcher.settings;

import android.content.ComponentCallbacks;

import org.koin.core.qualifier.Qualifier;
import app.core.HomePromotion;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;


public final class SettingsActivity$TrackerResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    /**
     * The qualifier and parameters arguments are dropped, so invoke always passes null for both.
     */
    public SettingsActivity$TrackerResolver(ComponentCallbacks componentcallbacks, Qualifier qualifier,
            Function0 parameters) {
        super(0);
        callbacks = componentcallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks)
                .get(Reflection.getOrCreateKotlinClass(HomePromotion.class), null, null);
    }
}
