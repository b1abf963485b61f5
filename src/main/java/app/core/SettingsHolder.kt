package app.core

import org.koin.core.context.GlobalContext

/** The favourites padding settings (screen height, top padding) for code outside Koin components. */
object SettingsHolder {
    @JvmStatic
    val settings: FavoritesPaddingSettings
        get() = GlobalContext.get().get()
}
