@file:JvmName("BadgeUtils")

package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.UserHandle
import android.os.Process

/** The icon with the work-profile badge of [user]; the own profile's icons stay as they are. */
fun Context.createBadgedIcon(icon: Drawable, user: UserHandle?): Drawable =
    if (user == null || user == Process.myUserHandle()) icon
    else packageManager.getUserBadgedIcon(icon, user)
