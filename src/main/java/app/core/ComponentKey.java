/*
 * Key pairing a ComponentName with a UserHandle, so the same activity in two user profiles gives
 * two distinct keys. equals and hashCode both use exactly these two fields, so keys work in hash
 * maps and sets.
 */
package app.core;

import android.content.ComponentName;
import android.os.UserHandle;

/**
 * An activity component of one user profile; equal keys name the same app entry.
 */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ComponentKey)) return false;
        ComponentKey key = (ComponentKey) other;
        return componentName.equals(key.componentName) && user.equals(key.user);
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null, here and in equals, since their methods are called
        // directly.
        return 31 * componentName.hashCode() + user.hashCode();
    }

    @Override
    public String toString() {
        return componentName.flattenToString() + "#" + user;
    }
}
