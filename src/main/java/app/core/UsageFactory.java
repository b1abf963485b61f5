package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition: the app's usage tracker (ModuleInitializer's key Logger2 names it; the app
 * component asks for it as UsageTracker). There is one, so this hands out that object.
 */
public final class UsageFactory extends Lambda implements Function2 {
    public static final UsageFactory INSTANCE = new UsageFactory();

    public UsageFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return UsageTracker.INSTANCE;
    }
}
