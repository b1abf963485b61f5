/*
 * Returns one fixed Resolver from resolve, ignoring the request state, so every caller shares that
 * instance.
 */
package app.core;

public final class ConstantProvider implements ValueResolver {

    public final Resolver delegate;

    public ConstantProvider(Resolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Resolver resolve(RequestState requestState) {
        return delegate;
    }
}
