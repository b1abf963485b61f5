package app.core;

public final class ServiceLookupFunction extends LambdaBase implements Function2 {
    public static final ServiceLookupFunction instance = new ServiceLookupFunction();

    public ServiceLookupFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        // Resolves AppContext from the scope without a qualifier or parameters.
        return new ScreenController((AppContext)scope.get(ClassReflector.getOrCreateKotlinClass(AppContext.class), null, null));
    }
}
