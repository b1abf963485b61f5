/*
 * A shared two-argument Kotlin function that runs its first argument as a Runnable, ignores the
 * second, and returns Unit.
 */
package dralalio.launcher.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpringUpdateAction extends Lambda implements Function2 {
    public static final SpringUpdateAction INSTANCE = new SpringUpdateAction();

    public SpringUpdateAction() {
        super(2);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ((Runnable) arg1).run();

        return Unit.INSTANCE;
    }
}
