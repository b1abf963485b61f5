package app.core;

public final class ConstantFunction2 extends LambdaBase implements Function2 {

    public ConstantFunction2(final Object resultValue) {
        super(2);
        this.value = resultValue;
    }

    @Override
    public Object invoke(final Object param1, final Object param2) {
        // Arguments are cast but ignored; a wrong type throws ClassCastException before the fixed
        // value returns.
        ComponentRequest req = (ComponentRequest)param1;
        RequestContext requestContext = (RequestContext)param2;
        return this.value;
    }

    public final Object value;
}
