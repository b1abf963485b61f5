package app.core;

public final class NotHiddenPredicate extends LambdaBase implements ActionFunction {

    public static final NotHiddenPredicate INSTANCE = new NotHiddenPredicate();

    public NotHiddenPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object component) {
        return !((Entry) component).info.hidden;
    }
}
