package app.core

/** One row of the icon picker (AppListBuilder): an icon pack's package or an icon's resource name, and its title. */
class ImageTarget(@JvmField val key: String, @JvmField val title: CharSequence)
