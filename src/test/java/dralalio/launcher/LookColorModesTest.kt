/*
 * Builds the Look preference page from a launcher instance and clicks a colour row to open its
 * dialog. It renders that dialog in a throwaway activity and taps a radio choice by its label. It
 * then checks the stored preference, the row summary, and the theme or night mode that follows.
 * Teardown stops Koin and resets the default night mode, which is process-wide and would otherwise
 * leak into later tests.
 */
package dralalio.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import app.core.DialogConfig
import app.core.LauncherInitializer
import app.core.LookScreen
import app.core.PreferenceScreen
import dralalio.launcher.core.LauncherApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Look page's colour rows: each opens its dialog, and a choice is stored, summed up and applied. */
@RunWith(RobolectricTestRunner::class)
class LookColorModesTest {
    @After
    fun tearDown() {
        stopKoin()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Shows the open dialog in a plain activity and taps the choice with the given label. */
    private fun choose(launcher: LauncherInitializer, label: String) {
        // A new activity is built on each call.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val parent = sheetParent(activity, container)
        (launcher.themeManager.dialogContext.currentSheet() as DialogConfig).createViewHolder(parent)
        val buttons = ArrayList<RadioButton>()
        // Collects radio buttons depth first through every nested group.
        fun collect(v: View) { if (v is RadioButton) buttons.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(container)
        // single fails unless exactly one radio button carries that label.
        buttons.single { it.text.toString() == label }.performClick()
    }

    @Test
    fun textColourChoiceIsStoredSummedUpAndThemesTheHome() {
        val ctx = RuntimeEnvironment.getApplication()
        val launcher = LauncherApplication.getInstance(ctx)
        val look = LookScreen(launcher)
        look.buildScreen(null, PreferenceScreen.Builder(ctx, "KEY_SCREEN_ROOT"))
        // Automatic by default; no wallpaper colours were read, so the text is light.
        assertEquals("Automatic · Light text", look.textColorPref.summary.toString())

        look.textColorPref.performClick(null)
        choose(launcher, "Dark text")
        // The read default is 0, so getting 2 proves that the "Dark text" choice was written.
        assertEquals(2, launcher.preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0))
        assertEquals("Dark text", look.textColorPref.summary.toString())
        // The same choice switches the theme to the dark-text style.
        assertEquals(R.style.Theme_Launcher_DarkText, launcher.themeManager.getThemeRes())
    }

    @Test
    fun darkBackgroundChoiceSetsTheNightModeAndTheSummary() {
        val ctx = RuntimeEnvironment.getApplication()
        val launcher = LauncherApplication.getInstance(ctx)
        val look = LookScreen(launcher)
        look.buildScreen(null, PreferenceScreen.Builder(ctx, "KEY_SCREEN_ROOT"))
        // With nothing stored, the background row sums itself up as following the wallpaper
        // colours.
        assertEquals("Wallpaper colours", look.backgroundColorPref.summary.toString())

        // The row waits for the home activity; the home hands its reference to the waiting callback.
        look.backgroundColorPref.performClick(null)
        // The callback is given an empty WeakReference, and the choice below still goes through.
        launcher.homeRestarter.referenceState.value!!.invoke(java.lang.ref.WeakReference(null))
        choose(launcher, "Dark")
        // The read default is 1, so getting 3 proves that "Dark" was stored; the choice also sets
        // the night mode to YES.
        assertEquals(3, launcher.preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 1))
        assertEquals("Dark", look.backgroundColorPref.summary.toString())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
