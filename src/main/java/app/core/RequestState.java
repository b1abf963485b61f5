package app.core;

/** The state of a request that a ValueResolver is asked about. */
public interface RequestState {
}
