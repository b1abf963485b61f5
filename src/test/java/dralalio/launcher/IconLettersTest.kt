/*
 * Checks how IconProvider.createIcon falls back when only a label is given, under Robolectric with
 * a bare Application and a fresh global Koin that binds only the application Context.
 */
package dralalio.launcher

import android.content.Context
import app.core.FramedIconDrawable
import app.core.IconProvider
import app.core.LetterIconDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Shortcuts without a custom icon get a letter icon from their label, else the link glyph. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class IconLettersTest {
    @Before
    fun start() {
        // Any global Koin left by an earlier test is stopped first, because startKoin fails while
        // one is still running.
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single<Context> { app } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun labelGivesItsFirstLetterAndALabelWithoutLettersTheLinkGlyph() {
        // Leading spaces are skipped and the letter is upper-cased, so "  maps" gives "M".
        val letter = IconProvider().createIcon(null, "  maps", null)
        assertTrue(letter is LetterIconDrawable)
        assertEquals("M", (letter as LetterIconDrawable).text)
        // "--" contains no letter, so the framed link icon is returned instead of a letter icon.
        assertTrue(IconProvider().createIcon(null, "--", null) is FramedIconDrawable)
    }
}
