/*
 * Lazily resolves the ThemeManager from the Koin scope found for the stored ComponentCallbacks; a
 * Koin lookup runs on each invoke, and the wrapping Kotlin lazy calls invoke once.
 */
package dralalio.launcher.settings;

import android.content.ComponentCallbacks;

import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.core.ThemeManager;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;


public final class SettingsActivity$ThemeResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    /**
     * The qualifier and parameters arguments are dropped, so invoke always passes null for both.
     */
    public SettingsActivity$ThemeResolver(ComponentCallbacks componentcallbacks, Qualifier qualifier,
            Function0 parameters) {
        super(0);
        callbacks = componentcallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks)
                .get(Reflection.getOrCreateKotlinClass(ThemeManager.class), null, null);
    }
}
