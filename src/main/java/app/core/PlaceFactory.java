package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the LocationResolver (ModuleInitializer's key PlaceDetails names the same object) that HostScope asks for beside its own location code.
 */
public final class PlaceFactory extends Lambda implements Function2 {
    public static final PlaceFactory INSTANCE = new PlaceFactory();

    public PlaceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new LocationResolver();
    }
}
