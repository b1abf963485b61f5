/*
 * Lists font files from two app directories off the main thread, then opens an option dialog for
 * choosing a font. The dialog offers three built-in font sets, then the active external font when
 * the font type is 1, then one entry per other loadable file. It ends with a removal hint, a
 * toggle wired to a selection listener and a button for adding a custom font. The file list is
 * read once before the dialog is built, and the dialog's callback only reads that snapshot.
 */
package app.core

import android.graphics.Typeface
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FontPicker(host: FontSettings) {
    // Both directories are read in one try, so a SecurityException from either yields an empty
    // list, even if the first directory was already read.
    val fontFiles = withContext(Dispatchers.IO) {
        try {
            val result = mutableListOf<File>()
            // listFiles returns null when the path is not a readable directory, and the let skips
            // that case.
            host.fontsDir.listFiles()?.let { result.addAll(it) }
            host.noBackupDir.listFiles()?.let { result.addAll(it) }
            result
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    // The callback must run on an OptionDialog.Builder receiver, because the require throws
    // IllegalArgumentException for any other type.
    DialogManager.show(host.dialogManager(),
        app.core.OptionDialog(host.context, callback = {
            require(this is OptionDialog.Builder)
            setTitle(R.string.pref_font)
            addItem(FontSetId(0), R.string.font_name_system, typeface = Typeface.DEFAULT)
            addItem(
                FontSetId(2), R.string.font_name_default_v2,
                extra = context.getString(
                    R.string.concatenation_colon,
                    context.getString(R.string.font_primary_font),
                    context.getString(R.string.font_name_work_sans)
                ),
                typeface = host.loadFont(R.font.work_sans_medium)
            )
            addItem(
                FontSetId(3), R.string.font_family_niagara_pro,
                extra = context.getString(
                    R.string.concatenation_colon,
                    context.getString(R.string.font_primary_font),
                    context.getString(R.string.font_name_josefin_sans)
                ),
                typeface = host.josefinSans()
            )

            val fontId = FontSetId(host.fontType())
            val fontFileName = host.customFontFileName()
            // An external font file is only looked up when the external font type is active
            val externalFontFile = if (host.fontType() == 1) {
                // The match is by exact file name, and if both directories hold that name, the
                // first one found wins.
                fontFiles.firstOrNull { it.name == fontFileName }
            } else {
                null
            }
            val displayFonts = if (externalFontFile != null) {
                // The active file is dropped so it appears only once, and only this branch sorts
                // the rest. For example, [b.ttf, a.ttf, c.ttf] with a.ttf active gives [b.ttf,
                // c.ttf].
                fontFiles.filterNot { it == externalFontFile }.sortedWith(FileNameComparator())
            } else {
                // Without an active external file, the files keep the order the directories
                // returned.
                fontFiles
            }
            if (externalFontFile != null) {
                val summary = context.getString(
                    R.string.concatenation_hybrid_font,
                    context.getString(R.string.font_hybrid_mode),
                    context.getString(if (host.isHybridMode) R.string.state_enabled else R.string.state_disabled),
                    context.getString(R.string.button_tap_to_change)
                )
                // This entry uses FontSetId(1), the same id that fontType 1 produces, so
                // refreshItems can mark it active.
                addItem(
                    FontSetId(1), title = host.fontName(),
                    extra = summary,
                    typeface = host.getFontSet().pick(true, false)
                )
            }

            if (displayFonts.isNotEmpty()) {
                for (file in displayFonts) {
                    val typeface = host.loadTypeface(file)
                    // Files whose typeface loads as null are left out of the list without any
                    // message.
                    if (typeface != null) {
                        addItem(
                            FileItemId(file), title = host.baseName(file.name),
                            typeface = typeface,
                            onLongPress = FontItemLongClickListener(host, file)
                        )
                    }
                }
                // The hint is added whenever any files were found, even if none of them loaded.
                addHintText(R.string.font_remove_hint)
            }
            refreshItems(activeId = fontId)
            addToggle(
                extra = true,
                listener = FontSelectionListener(host, fontId)
            )
            addButton(R.string.font_add_custom_font, onClick = ShowDialogAction(host))
        })
    )
}
