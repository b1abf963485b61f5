package app.core

import android.view.View
import dralalio.launcher.dialog.DialogInstance
import dralalio.launcher.dialog.DialogManager
import kotlinx.coroutines.launch

/**
 * Long press on a font file in the picker: asks to remove the file (DeleteFileConfirmAction) and,
 * once it is deleted, opens the picker again with the remaining fonts.
 */
class FontItemLongClickListener(private val host: FontSettings, private val file: java.io.File) : (View) -> Unit {

    override fun invoke(view: View) {
        DialogManager.show(host.dialogManager(), true, false, 0, { builder: DialogConfigBuilder ->
            DeleteFileConfirmAction(host, file).invoke(builder)
            builder.setDismissListener { _, result ->
                if (result == DialogInstance.POSITIVE) host.host.launch { FontPicker(host) }
            }
        }, 0)
    }
}
