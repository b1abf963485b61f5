package app.core

import android.view.View

/** A dialog button that opens [url] in the browser. */
class LinkClickListener(private val url: String) : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        WebLinkOpener.open(view.context, url)
    }
}
