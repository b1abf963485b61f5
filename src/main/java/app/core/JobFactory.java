package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the one WorkScheduler, the queue of suggestion cards the home list shows.
 */
public final class JobFactory extends Lambda implements Function2 {
    public static final JobFactory INSTANCE = new JobFactory();

    public JobFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new WorkScheduler();
    }
}
