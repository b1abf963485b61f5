/*
 * Koin definition lambda that fetches the AppComponent from the Koin Scope given as receiver and
 * builds a new DateTimeTicker around it on each call. The parameters argument is unused; INSTANCE
 * is the shared function object.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single DateTimeTicker of the app component.
 */
public final class DateTimeFactory extends Lambda implements Function2 {
    public static final DateTimeFactory INSTANCE = new DateTimeFactory();

    public DateTimeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new DateTimeTicker((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null));
    }
}
