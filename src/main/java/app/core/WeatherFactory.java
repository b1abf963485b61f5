package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the WeatherRepository (ModuleInitializer's key WeatherSource names the same object): forecasts read from the backend for the location HostScope keeps.
 */
public final class WeatherFactory extends Lambda implements Function2 {
    public static final WeatherFactory INSTANCE = new WeatherFactory();

    public WeatherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new WeatherRepository((HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null), (HostScope) scope.get(Reflection.getOrCreateKotlinClass(HostScope.class), null, null));
    }
}
