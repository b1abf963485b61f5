@file:JvmName("OpenWebLinkKt")

package app.core

import android.content.Context

/** Opens the web address in the browser, as [WebLinkOpener.open] does. */
fun Context.openWebLink(url: String) {
    WebLinkOpener.open(this, url)
}
