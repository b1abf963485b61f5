package app.core

import android.view.View
import java.io.File

/** The font removal dialog's confirm button: deletes the imported font file. */
class DeleteFileAction(private val file: File) : (ItemState?, View?) -> Unit {
    override fun invoke(state: ItemState?, view: View?) {
        file.delete()
    }
}
