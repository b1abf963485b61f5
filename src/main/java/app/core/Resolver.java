package app.core;

/** What a ValueResolver picks for a request. */
public interface Resolver {
}
