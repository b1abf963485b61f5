package core;

/**
 * Room DAO of the ContextualProfile table. Nothing queries it through this type yet.
 */
public abstract class ContextualProfileDao {
}
