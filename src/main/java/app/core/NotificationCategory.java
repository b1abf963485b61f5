package app.core;

import java.util.Objects;

/**
 * The category a notification is filed under (the platform's category of the notification). A
 * chip whose key is the category's id stands for the category: tapping it makes the category the
 * chip owner the home screen shows entries for (Repository.resolveCategory).
 */
public final class NotificationCategory implements ChipOwner {
    public final String id;

    public NotificationCategory(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NotificationCategory && Objects.equals(id, ((NotificationCategory) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
