package app.core;

/**
 * Query specification passed to {@link QueryResolver#resolve}.
 */
public interface QueryOptions {

}
