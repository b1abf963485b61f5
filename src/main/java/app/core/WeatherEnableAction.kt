package app.core

/**
 * Toggle action of the weather dialog: turns the weather on (the at-a-glance row follows) through
 * the weather switch, WeatherToggleHandler.
 */
class WeatherEnableAction(private val host: HostScope) : (ItemState) -> Unit {
    override fun invoke(state: ItemState) {
        WeatherToggleHandler(host).invoke(state, true)
    }
}
