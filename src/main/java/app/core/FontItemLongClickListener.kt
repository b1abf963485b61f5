package app.core

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManager
import kotlinx.coroutines.launch

/**
 * Long press on a font file in the picker: asks to remove the file and, on yes, deletes it and
 * opens the picker again with the remaining fonts.
 */
class FontItemLongClickListener(private val host: FontSettings, private val file: java.io.File) : (View) -> Unit {

    override fun invoke(view: View) {
        DialogManager.show(host.dialogManager(), true, false, 0, { builder: DialogConfigBuilder ->
            builder.title = host.baseName(file.name)
            builder.setMessageRes(R.string.font_remove_confirm_message_v2)
            builder.setPositiveButton(R.string.app_options_remove) { _, _ ->
                file.delete()
                host.host.launch { FontPicker(host) }
            }
            builder.setNegativeButton(R.string.button_cancel, null)
        }, 0)
    }
}
