package app.core;

import android.content.Context;

public final class ContextFactory extends LambdaBase implements BinaryFunction {
    public static final ContextFactory instance = new ContextFactory();

    public ContextFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverObject, Object parametersObject) {
        DependencyScope receiver = (DependencyScope) receiverObject;
        Arguments parameterList = (Arguments) parametersObject;
        // The parameters are ignored. The Context is resolved from the scope by class, with both
        // other arguments null.
        return new ContextHolder((Context) receiver.resolve(ClassReflector.getOrCreateKotlinClass(Context.class), null, null));
    }
}
