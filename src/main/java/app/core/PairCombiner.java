package app.core;

public final class PairCombiner extends LambdaBase implements BinaryFunction {
    public static final PairCombiner instance = new PairCombiner();

    public PairCombiner() {
        super(2);
    }

    @Override
    public final Object invoke(final Object outer, final Object cancelationToken) {
        // These casts throw ClassCastException unless the arguments are a Scope and a
        // ComponentRequest.
        final Scope scope = (Scope) outer;
        final ComponentRequest input = (ComponentRequest) cancelationToken;
        final HomeRestarter restarter = new HomeRestarter();
        return restarter;
    }
}
