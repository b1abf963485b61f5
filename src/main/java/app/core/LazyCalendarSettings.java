/*
 * A Function0 that resolves a CachedIcon from Koin: from the component's own scope when it is a
 * KoinScopeComponent, otherwise from the root scope. FavoritesPaddingSettings passes it to a
 * synchronized lazy, so it runs at most once per instance. The qualifier and parameters are
 * accepted but not stored, so the lookup uses neither.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class LazyCalendarSettings extends Lambda implements Function0 {
    public final KoinComponent component;

    public LazyCalendarSettings(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }

    @Override
    public final CachedIcon invoke() {
        KoinComponent owner = this.component;
        if (owner instanceof KoinScopeComponent) {
            return (CachedIcon)((KoinScopeComponent)owner).getScope().get(Reflection.getOrCreateKotlinClass(CachedIcon.class), null, null);
        } else {
            return (CachedIcon)owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CachedIcon.class), null, null);
        }
    }
}
