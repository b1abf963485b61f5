package dralalio.launcher

import android.graphics.Typeface
import app.core.CheckableItem
import app.core.FontPicker
import app.core.FontSetId
import app.core.FontSettings
import app.core.OptionDialog
import dralalio.launcher.core.LauncherApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Look screen's font picker: the rows it lists, a choice, and the pro fonts' purchase check. */
@RunWith(RobolectricTestRunner::class)
class FontPickerTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun pickerListsTheFontsAndAppliesAChoiceButKeepsProFontsLocked() {
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
        val koin = GlobalContext.get()
        val fonts = koin.get<FontSettings>()
        runBlocking { FontPicker(fonts) }
        val sheet = fonts.dialogManager().currentSheet() as OptionDialog
        val rows = sheet.items.filterIsInstance<CheckableItem<*>>()
        assertEquals(listOf(FontSetId(0), FontSetId(2), FontSetId(3)), rows.map { it.itemKey })
        // Without a stored choice the default type 2 is the checked row.
        assertEquals(FontSetId(2), rows.single { it.checked }.itemKey)

        sheet.onSelected.invoke(listOf(FontSetId(0)))
        assertEquals(0, fonts.fontType())
        assertSame(Typeface.DEFAULT, fonts.getFontSet().regular)

        // The pro font needs the purchase; the billing stand-in answers unpaid.
        sheet.onSelected.invoke(listOf(FontSetId(3)))
        assertNotEquals(3, fonts.fontType())
    }
}
