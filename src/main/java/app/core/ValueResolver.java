package app.core;

/** Picks the Resolver that answers a request. */
public interface ValueResolver {
    Resolver resolve(RequestState requestState);
}
