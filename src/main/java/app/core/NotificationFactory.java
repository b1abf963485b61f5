/*
 * A stateless Koin factory function: it takes the scope as receiver, fetches the AppComponent and
 * wraps it in a new NotificationDotsController.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the NotificationDotsController of the app component.
 */
public final class NotificationFactory extends Lambda implements Function2 {
    public static final NotificationFactory INSTANCE = new NotificationFactory();

    public NotificationFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The lookup uses no qualifier or parameters, so it takes the scope's default AppComponent
        // binding.
        return new NotificationDotsController((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null));
    }
}
