package dralalio.launcher

import app.core.LockScreenSupport
import dralalio.launcher.core.LauncherApplication
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The root lock: turning it on asks for root, and without root (the shell stand-in) it stays off. */
@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    @Test
    fun enablingTheRootLockWithoutRootLeavesItOff() {
        val launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
        await { launcher.searchProvider.await() }
        // As after an earlier grant: the settings switch then goes through requestEnable.
        LockScreenSupport.isRootAvailable = true
        launcher.searchProvider.requestEnable()
        waitFor("the root request is answered") { !LockScreenSupport.isRootAvailable }
        assertFalse(launcher.preferences.getBoolean(LockScreenSupport.KEY_ENABLED, false))
    }
}
