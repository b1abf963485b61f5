package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Told to a user who is not pro and taps a FAB action that needs pro: it opens the purchase
 * screen.
 */
class ProFeatureNotice : KoinComponent {
    fun show() {
        get<ProManager>().showUpgrade(null, 1)
    }
}
