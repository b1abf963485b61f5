package core;

/**
 * Room DAO of the Notification table. Nothing queries it through this type yet.
 */
public abstract class NotificationDao {
}
