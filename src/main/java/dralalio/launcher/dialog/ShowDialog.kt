package dralalio.launcher.dialog

import android.content.Context
import app.core.DialogConfig
import app.core.DialogConfigBuilder
import org.koin.core.context.GlobalContext

/** Shows a dialog built by [block] through the app's dialog queue (the DialogManager in Koin). */
fun Context.showDialog(block: (DialogConfigBuilder) -> Unit) {
    GlobalContext.get().get<DialogManager>().showDialog(DialogConfig(this, true, block))
}
