package app.core

import android.Manifest
import dralalio.launcher.model.PermissionStatus
import org.koin.mp.KoinPlatform

/**
 * Asks the user for READ_CALENDAR (the card's button). The answer reaches the listener, as every
 * permission result does, through PermissionChecker.listeners; what is returned is the status.
 */
suspend fun grantCalendarPermission(listener: PermissionListener): PermissionStatus {
    val checker = KoinPlatform.getKoin().get<PermissionChecker>()
    if (!checker.listeners.contains(listener)) checker.listeners.add(listener)
    return checker.requestPermission(Manifest.permission.READ_CALENDAR)
}
