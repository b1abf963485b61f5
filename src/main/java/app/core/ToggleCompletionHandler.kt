/*
 * On every emission, refreshes host media visibility if its first item is an ActiveConfig whose
 * visibility is 1.
 */
package app.core

class ToggleCompletionHandler(
    private val host: DesktopScreen
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(host) {
            val current = firstItem
            if (current is ActiveConfig && current.visibility == 1) {
                refreshMediaVisibility()
            }
        }
    }
}
