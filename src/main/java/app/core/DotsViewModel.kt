package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** What the notification-dots cards and sheets act on: switching the dots preference. */
class DotsViewModel(
    private val controller: NotificationDotsController,
    private val appComponent: AppComponent
) : KoinComponent {
    fun setDotsEnabled(enabled: Boolean) {
        controller.setDotsEnabled(appComponent as? ServiceComponent ?: get(), enabled)
    }
}
