package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import dralalio.launcher.R
import org.xmlpull.v1.XmlPullParser

/**
 * What the icon picker (AppListBuilder) lists for [item]: without [iconPack], the installed icon
 * packs ([defaultLabel], the launcher's own, checked) and the row that tells where to get more;
 * with one, the icons its appfilter names, the ones it gives this app first.
 */
class ImageRepository(@JvmField val host: LauncherInitializer, @JvmField val item: IconRecord, @JvmField val iconPack: String?) {
    @JvmField
    val defaultLabel: String = host.dragController.packageName ?: ""

    @JvmField
    val items: List<ImageTarget> = if (iconPack == null) {
        host.dragController.installedPacks().map { ImageTarget(it.key, it.value) } +
            ImageTarget("~divider~", "") + ImageTarget("~more~", host.context.getText(R.string.dialog_title_get_more_icon_packs))
    } else {
        icons(host.context.packageManager.getResourcesForApplication(iconPack), iconPack)
    }

    private fun icons(res: Resources, pack: String): List<ImageTarget> {
        val id = res.getIdentifier("appfilter", "xml", pack)
        if (id == 0) return emptyList()
        val own = "ComponentInfo{${item.info.component.packageName}/${item.info.component.className}}"
        val mine = ArrayList<String>()
        val all = ArrayList<String>()
        val parser = res.getXml(id)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || parser.name != "item") continue
            val drawable = parser.getAttributeValue(null, "drawable") ?: continue
            (if (parser.getAttributeValue(null, "component") == own) mine else all).add(drawable)
        }
        parser.close()
        return (mine + all).distinct().map { ImageTarget(it, it) }
    }

    /** The picture of [target]: a pack's app icon, or the icon of [iconPack] that it names (from [resources] when given). */
    fun getImage(context: Context, resources: Resources?, target: ImageTarget): Drawable? {
        val pm = context.packageManager
        if (iconPack == null) {
            return if (target.key.startsWith("~")) null else pm.getApplicationIcon(target.key)
        }
        val res = resources ?: pm.getResourcesForApplication(iconPack)
        val id = res.getIdentifier(target.key, "drawable", iconPack)
        return if (id == 0) null else res.getDrawable(id, null)
    }
}
