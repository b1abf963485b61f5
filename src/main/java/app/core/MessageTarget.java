package app.core;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

/**
 * The component an app or widget entry opens, in the user profile it belongs to. It is a
 * ComponentKey, so it compares equal to the key of the same component and profile.
 */
public final class MessageTarget extends ComponentKey {
    public final String packageName;
    public final UserHandle userHandle;

    public MessageTarget(ComponentName componentName, UserHandle user) {
        super(componentName, user);
        this.packageName = componentName.getPackageName();
        this.userHandle = user;
    }

    public MessageTarget(String packageName, String className, UserHandle user) {
        this(new ComponentName(packageName, className), user);
    }

    public MessageTarget(LauncherActivityInfo info) {
        this(info.getComponentName(), info.getUser());
    }

    /** The package name: an entry's user key pairs it with the profile. */
    public String getUser() {
        return packageName;
    }
}
