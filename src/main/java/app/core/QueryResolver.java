package app.core;

/**
 * Resolves a {@link QueryOptions} to a {@link QueryResult}.
 */
public interface QueryResolver {
    /**
     * Resolve the provided `query` to a {@link QueryResult}.
     *
     * @param query the query options
     * @return the resolved result
     */
    QueryResult resolve(QueryOptions query);
}
