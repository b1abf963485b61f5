package app.core;

/** What a QueryResolver gives for a QueryOptions. */
public interface QueryResult {
}
