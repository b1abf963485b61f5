package app.core;

import dralalio.launcher.ui.TouchRegions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the one TouchRegions that collects the screen regions kept free of system gestures.
 */
public final class UiFactory extends Lambda implements Function2 {
    public static final UiFactory INSTANCE = new UiFactory();

    public UiFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new TouchRegions();
    }
}
