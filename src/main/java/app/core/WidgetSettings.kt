package app.core

/**
 * Where widgets go: popupWidgetTarget is the pop-up widget's slot while it is on screen (a widget
 * added there is created silently and its replace dialog uses the pop-up wording); null when
 * there is none.
 */
class WidgetSettings {
    @JvmField
    var popupWidgetTarget: WidgetResultListener? = null

    /** The icon pack record app icons load with (AppInfoLoader); no icon pack is chosen here. */
    fun loadCachedRecord(): CachedRecord? = null

    fun getIconLoader() = IconLoader(null, null)

    fun isIconsEnabled() = true
}
