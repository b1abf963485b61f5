package dralalio.launcher.ui;

import app.core.ActionResult;
import app.core.LambdaBase;
import app.core.NoResult;
import app.core.TwoArgFunction;

/**
 * Stateless, so the shared INSTANCE can be reused. It runs the first argument and ignores the
 * second.
 */
public final class SpringUpdateAction extends LambdaBase implements TwoArgFunction {
    public static final SpringUpdateAction INSTANCE = new SpringUpdateAction();

    public SpringUpdateAction() {
        super(2);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ((ActionResult) arg1).run();

        return NoResult.INSTANCE;
    }
}
