package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the UsageAnalyticsManager (usage reports, takeout, the overuse survey), with
 * its collaborators resolved in constructor order. CoroutineScope is a factory binding, so the
 * manager gets a scope of its own under the app component's job.
 */
public final class UsageAnalyticsFactory extends Lambda implements Function2 {
    public static final UsageAnalyticsFactory INSTANCE = new UsageAnalyticsFactory();

    public UsageAnalyticsFactory() {
        super(2);
    }

    private static Object get(Scope scope, Class<?> type) {
        KClass kClass = Reflection.getOrCreateKotlinClass(type);
        return scope.get(kClass, null, null);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new UsageAnalyticsManager(
                (Context) get(scope, Context.class),
                (CoroutineScope) get(scope, CoroutineScope.class),
                (SharedPreferences) get(scope, SharedPreferences.class),
                (PreferenceStore) get(scope, PreferenceStore.class),
                (PermissionChecker) get(scope, PermissionChecker.class),
                (HttpClient) get(scope, HttpClient.class),
                (HomePromotion) get(scope, HomePromotion.class),
                (ListenerRegistry) get(scope, ListenerRegistry.class),
                (WorkScheduler) get(scope, WorkScheduler.class),
                (AnalyticsLogger) get(scope, AnalyticsLogger.class),
                (FontRegistry) get(scope, FontRegistry.class));
    }
}
