package core;

/**
 * Room DAO of the Oc table. Nothing queries it through this type yet.
 */
public abstract class OcDao {
}
