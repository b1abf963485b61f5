package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * Binds an item (a pinned shortcut, an app given a pop-up) into the shortcut preview layout: its
 * title at once, its icon once it is loaded (on the dialog's scope, so it stops when the dialog closes).
 */
class ShortcutPreviewContent(private val item: LauncherItem) : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        view.findViewById<TextView>(R.id.content_text_view).text = item.title
        val iconView = view.findViewById<ImageView>(R.id.icon_image_view)
        state.scope.launch {
            iconView.setImageDrawable(item.loadDrawable(state.context))
        }
    }
}
