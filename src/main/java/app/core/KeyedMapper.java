package app.core;

public final class KeyedMapper extends Lambda implements ActionFunction {
    public final ActionFunction<String, Object> function;

    public KeyedMapper(ActionFunction<? super String, Object> actionFunction) {
        super(1);
        this.function = (ActionFunction<String, Object>) actionFunction;
    }

    @Override
    public Object invoke(Object entry) {
        // Each entry is mapped with the wrapped function. A non-KeyedValue entry fails the cast
        // with ClassCastException.
        return KeyedValues.map((KeyedValue) entry, this.function);
    }
}
