/*
 * Tests the font picker sheet that FontPicker puts on the FontSettings dialog manager, using the
 * app's Koin graph under Robolectric. The first test drives the sheet's model directly: its rows,
 * its onSelected callback, and the purchase check on a pro font. The second renders the sheet
 * inside a started SettingsActivity and imports a font through a content URI answered by a
 * provider registered in the test. The third deletes an imported file through the long-press
 * dialog. Billing state set through TestBilling is reset in a finally block, and Koin is stopped
 * after each test, so nothing carries over to the next test.
 */
package dralalio.launcher

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import app.core.CheckableItem
import app.core.DialogConfig
import dralalio.launcher.dialog.DialogInstance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.core.FontPicker
import app.core.FontSetId
import app.core.FontSettings
import app.core.OptionDialog
import app.core.RadioTileModel
import android.widget.TextView
import com.android.billingclient.api.TestBilling
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.purchase.BillingManager
import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.settings.SettingsActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RuntimeEnvironment

/** The Look screen's font picker: the rows it lists, a choice, the pro fonts' purchase check, a font file import. */
@RunWith(RobolectricTestRunner::class)
class FontPickerTest {
    /**
     * Stopping the global Koin context keeps one test's singletons, such as the stored font choice
     * or dialog state, from reaching the next test.
     */
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun pickerListsTheFontsAndAppliesAChoiceButKeepsProFontsLocked() {
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
        val koin = GlobalContext.get()
        val fonts = koin.get<FontSettings>()
        // runBlocking lets the picker call finish before the dialog manager's current sheet is
        // read on the next line.
        runBlocking { FontPicker(fonts) }
        val sheet = fonts.dialogManager().currentSheet() as OptionDialog
        // Filtering to CheckableItem keeps only the font choices. Type 1 is absent because no file
        // has been imported; the import test shows a picked file becoming type 1.
        val rows = sheet.items.filterIsInstance<CheckableItem<*>>()
        assertEquals(listOf(FontSetId(0), FontSetId(2), FontSetId(3)), rows.map { it.itemKey })
        // Without a stored choice the default type 2 is the checked row.
        assertEquals(FontSetId(2), rows.single { it.checked }.itemKey)

        // Calling onSelected directly skips the views: choosing type 0 stores it and makes the
        // regular face the platform's default Typeface.
        sheet.onSelected.invoke(listOf(FontSetId(0)))
        assertEquals(0, fonts.fontType())
        assertSame(Typeface.DEFAULT, fonts.getFontSet().regular)

        // The pro font needs the purchase; the billing stand-in answers unpaid, so the purchase screen opens.
        sheet.onSelected.invoke(listOf(FontSetId(3)))
        // The pro choice is not stored; an activity start is recorded on the application's shadow
        // instead.
        assertNotEquals(3, fonts.fontType())
        // nextStartedActivity returns the oldest start not yet read, here the first activity this
        // test launched.
        val purchase = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PurchaseProActivity::class.java.name, purchase.component!!.className)
    }

    /** The row of the shown sheet that holds the text, laid out. */
    private fun rowOf(settings: SettingsActivity, text: Any): View {
        val sheet = settings.sheetViewHolder!!.rootView!!
        // Laying the sheet out at 1080x1920 creates its row views so their text can be searched.
        layOut(sheet, 1080, 1920)
        // An Int is resolved as a string resource id; anything else is matched by its toString,
        // for example "Picked" for an imported file.
        val title = if (text is Int) settings.getString(text) else text.toString()
        // Two parents up from the text view is the row that takes clicks and long clicks, so this
        // depends on the title sitting exactly two levels inside its row.
        return findText(sheet, title)!!.parent.parent as View
    }

    @Test
    fun aFontFilePickedThroughThePickerBecomesTheActiveFontWithPro() {
        // Marking the lifetime SKU as paid before the settings start means the pro refresh at
        // startup sees it.
        TestBilling.setPaid(BillingManager.SKU_LIFETIME)
        try {
            LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
            // The settings refresh the pro status when they start.
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            val fonts = GlobalContext.get().get<FontSettings>()
            runBlocking { FontPicker(fonts) }
            // Drains the posts that put the sheet into the settings activity's sheet holder before
            // it is read.
            ShadowLooper.idleMainLooper()
            val sheet = settings.sheetViewHolder!!.rootView!!
            layOut(sheet, 1080, 1920)
            // Each font's row shows its name in that font.
            val workSans = (fonts.dialogManager().currentSheet() as OptionDialog).items
                .filterIsInstance<RadioTileModel<*>>().single { it.itemKey == FontSetId(2) }.typeface
            // An identity check: the row's TextView must hold the very typeface object that the
            // type 2 row model carries.
            assertSame(workSans, (findText(sheet, settings.getString(R.string.font_name_default_v2)) as TextView).typeface)
            // The add-font button gets the tapped view.
            findText(sheet, settings.getString(R.string.font_add_custom_font))!!.performClick()
            ShadowLooper.idleMainLooper()
            // The "add custom font" dialog shows in the settings; its button opens the file picker.
            val found = ArrayList<View>()
            // Searches the whole activity view tree because the dialog is not inside the sheet
            // view; single() fails if the button is missing or appears twice.
            settings.rootView.findViewsWithText(found, settings.getString(R.string.font_choose_file), View.FIND_VIEWS_WITH_TEXT)
            found.single().performClick()
            // The file picker was started for a result, so receiveResult below answers it with the
            // same intent.
            val pick = shadowOf(settings).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)

            val uri = Uri.parse("content://fonts.test/1")
            // A provider registered under the URI's authority answers the name and size query with
            // "Picked.ttf" and 1000 bytes; its other methods return empty values.
            ShadowContentResolver.registerProviderInternal("fonts.test", object : ContentProvider() {
                override fun onCreate() = true
                override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                    MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf<Any>("Picked.ttf", 1000L)) }
                override fun getType(u: Uri): String? = null
                override fun insert(u: Uri, v: ContentValues?): Uri? = null
                override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
                override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
            })
            // The URI's stream is a real font file from the app's resources, so the import can
            // build a Typeface from it.
            shadowOf(settings.contentResolver).registerInputStream(uri, File("src/main/res/font/josefin_sans.ttf").inputStream())
            // Delivers the pick as if the user had chosen the file; the checks that follow show
            // the import is complete when this returns.
            shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

            assertEquals(1, fonts.fontType())
            // The stored name is the display name without its ".ttf" extension.
            assertEquals("Picked", fonts.fontName())
            assertNotEquals(Typeface.DEFAULT, fonts.getFontSet().regular)

            // A tap on the system font's row picks it; the picked file then lists as a removable font.
            runBlocking { FontPicker(fonts) }
            ShadowLooper.idleMainLooper()
            // rowOf lays out the new sheet before finding the row.
            rowOf(settings, R.string.font_name_system).performClick()
            assertEquals(0, fonts.fontType())
            // A long press on the file's row asks whether to remove it.
            runBlocking { FontPicker(fonts) }
            ShadowLooper.idleMainLooper()
            rowOf(settings, "Picked").performLongClick()
            ShadowLooper.idleMainLooper()
            // The confirmation dialog replaces the picker as the current sheet and takes the
            // font's name as its title.
            assertEquals("Picked", (fonts.dialogManager().currentSheet() as DialogConfig).title.toString())
        } finally {
            TestBilling.reset()
        }
    }

    @Test
    fun longPressOnAnImportedFontAsksAndDeletesTheFile() {
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication())
        val fonts = GlobalContext.get().get<FontSettings>()
        // Puts a font straight into the fonts directory, so the picker lists an imported font
        // without going through the file picker.
        fonts.fontsDir.mkdirs()
        val file = File(fonts.fontsDir, "Mine.ttf")
        File("src/main/res/font/josefin_sans.ttf").copyTo(file)
        runBlocking { FontPicker(fonts) }
        val picker = fonts.dialogManager().currentSheet() as OptionDialog
        // Only the imported file's row has a long-click handler; calling it with a bare View opens
        // the removal dialog.
        picker.items.filterIsInstance<RadioTileModel<*>>().single { it.longClickPredicate != null }.longClickPredicate.invoke(View(fonts.context))
        val dialog = fonts.dialogManager().currentSheet() as DialogConfig
        assertEquals("Mine", dialog.title)
        // Setting the result to POSITIVE and then calling positiveAction acts as a confirm tap;
        // dismiss(false) then closes the dialog.
        dialog.result = DialogInstance.POSITIVE
        dialog.positiveAction.invoke(null, null)
        fonts.dialogManager().dismiss(false)
        assertFalse(file.exists())
        // The picker opens again without the file.
        val again = (0 until 200).firstNotNullOf {
            ShadowLooper.idleMainLooper()
            (fonts.dialogManager().currentSheet() as? OptionDialog)?.takeIf { it !== picker } ?: run { Thread.sleep(10); null }
        }
        assertTrue(again.items.filterIsInstance<RadioTileModel<*>>().none { it.longClickPredicate != null })
    }
}
