package core;

/**
 * Room DAO of the Feed table. Nothing queries it through this type yet.
 */
public abstract class FeedDao {
}
