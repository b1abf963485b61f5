package app.core

/**
 * A sheet's view holder that lays its panel out by the screen's insets: the home activity calls it
 * when it wrote new insets and heights into the settings while the holder is shown.
 */
interface SheetInsetsListener {
    fun onWindowInsetsChanged(settings: FavoritesPaddingSettings)

    fun updateMaxHeight(settings: FavoritesPaddingSettings)
}
