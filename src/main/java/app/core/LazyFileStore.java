/*
 * A Function0 that fetches a FileStore from Koin, using the component's scope when it is a
 * KoinScopeComponent and the root scope otherwise. FavoritesPaddingSettings gives it to a
 * synchronized lazy, so it runs at most once per instance. The qualifier and parameters are
 * dropped, so the lookup uses neither.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class LazyFileStore extends Lambda implements Function0 {
    public final KoinComponent component;

    public LazyFileStore(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }

    @Override
    public final FileStore invoke() {
        KoinComponent owner = this.component;
        if (owner instanceof KoinScopeComponent) {
            return (FileStore)((KoinScopeComponent)owner).getScope().get(Reflection.getOrCreateKotlinClass(FileStore.class), null, null);
        } else {
            return (FileStore)owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FileStore.class), null, null);
        }
    }
}
