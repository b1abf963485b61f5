package app.core

/** Toggle action of the weather dialog: turns the weather off through the weather switch, WeatherToggleHandler. */
class WeatherDisableAction(private val host: HostScope) : (ItemState) -> Unit {
    override fun invoke(state: ItemState) {
        WeatherToggleHandler(host).invoke(state, false)
    }
}
