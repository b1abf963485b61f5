package app.core

import android.view.View
import kotlinx.coroutines.launch

/** The rename dialog's reset button: gives the item back its original name [label]. */
class RenameConfirmListener(private val label: String, private val host: RenameHost) : (ItemState?, View?) -> Unit {
    override fun invoke(state: ItemState?, view: View?) {
        if (host.item.title != label) {
            host.context.launch { host.rename(label) }
        }
    }
}
