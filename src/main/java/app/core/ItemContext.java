package app.core;

/**
 * The context an item is looked at in (which profile and screen asks); NotificationItem.userKey
 * takes it so an item can answer for the asking side. Notifications answer with their own app key.
 */
public interface ItemContext {
}
