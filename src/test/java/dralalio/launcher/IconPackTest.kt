/*
 * Drives the icon pack choice end to end under Robolectric. A package is registered so that it
 * answers the icon-theme intent. The Look page's row then opens an option sheet, and choosing the
 * package there starts ApplyIconPackActivity. Pressing that activity's OK button stores the
 * choice, and the test checks the preference, the drag controller's package, the row summary and
 * that the activity finishes. Koin is stopped afterwards so the next test gets a fresh global
 * container.
 */
package dralalio.launcher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.TextView
import app.core.LookScreen
import app.core.OptionDialog
import app.core.PreferenceScreen
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.icon.ApplyIconPackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Look page's icon pack row: it lists the installed packs; the one picked is stored after the apply dialog's OK. */
@RunWith(RobolectricTestRunner::class)
class IconPackTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun aPackPickedOnTheLookPageIsStoredAfterTheApplyDialogsOk() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = LauncherApplication.getInstance(app)
        val appInfo = ApplicationInfo().apply { packageName = "com.example.pack"; nonLocalizedLabel = "Pack One" }
        // The package must be installed for its label to resolve, and its resolve entry is what
        // puts it in the pack list; both carry the same label.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.pack"; applicationInfo = appInfo })
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.pack"; name = "Main"; applicationInfo = appInfo }
            nonLocalizedLabel = "Pack One"
        })
        val look = LookScreen(launcher)
        // buildScreen creates iconPackPref, so it has to run before the row can be clicked.
        look.buildScreen(null, PreferenceScreen.Builder(app, "KEY_SCREEN_ROOT"))

        look.iconPackPref.performClick(null)
        val list = launcher.dialogManager.currentSheet() as OptionDialog
        // Calls the sheet's selection callback directly with the package name. This only starts
        // the apply activity; nothing is stored yet.
        list.onSelected.invoke(listOf("com.example.pack"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ApplyIconPackActivity::class.java, intent).setup().get()
        // Lets posted work run so the content text shows the pack's label before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Pack One", activity.rootView.findViewById<TextView>(R.id.content_text_view).text.toString())
        val ok = ArrayList<View>()
        // The OK button is found by its text; single() fails if no view, or more than one view,
        // has that text.
        activity.rootView.findViewsWithText(ok, activity.getString(R.string.button_okay), View.FIND_VIEWS_WITH_TEXT)
        ok.single().performClick()
        // The store and summary update happen in work posted after the click, so the looper is
        // idled before checking.
        ShadowLooper.idleMainLooper()

        assertEquals("com.example.pack", launcher.preferences.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null))
        assertEquals("com.example.pack", launcher.dragController.packageName)
        assertEquals("Pack One", look.iconPackPref.summary.toString())
        assertTrue(activity.isFinishing)
    }
}
