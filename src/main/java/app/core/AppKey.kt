package app.core

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo

/** One launcher activity of one user: its component and the user's serial number. */
data class AppKey(val name: ComponentName, val user: Long) {
    constructor(userCache: UserCache, info: LauncherActivityInfo) :
        this(info.componentName, userCache.getSerialNumber(info.user))

    constructor(packageName: String, className: String, user: Long) :
        this(ComponentName(packageName, className), user)
}
