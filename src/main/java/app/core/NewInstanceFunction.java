package app.core;

public final class NewInstanceFunction extends LambdaBase implements PairFunction<Receiver, ComponentRequest, TextNormalizer> {

    public static final NewInstanceFunction INSTANCE = new NewInstanceFunction();

    public NewInstanceFunction() {
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public TextNormalizer invoke(Receiver $this$single, ComponentRequest component) {
        // Both arguments are ignored; every call yields a fresh TextNormalizer.
        return new TextNormalizer();
    }
}
