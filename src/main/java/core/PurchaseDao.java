package core;

/**
 * Room DAO of the Purchase table. Nothing queries it through this type yet.
 */
public abstract class PurchaseDao {
}
