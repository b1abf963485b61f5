package app.core;

public final class AcceptAllPredicate extends LambdaBase implements ActionFunction {

    public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

    public AcceptAllPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object component) {
        return true;
    }
}
