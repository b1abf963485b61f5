package app.core

import androidx.lifecycle.Observer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity

/**
 * Shows the FAB state the showing screen asks for (its icon); no state hides the button. The
 * state holder and the activity come along for the colours the button is tinted with.
 */
class FabStateObserver(
    @Suppress("UNUSED_PARAMETER") state: Any,
    private val fab: FloatingActionButton,
    @Suppress("UNUSED_PARAMETER") activity: HomeActivity,
) : Observer<FabState?> {
    override fun onChanged(value: FabState?) {
        if (value == null) {
            fab.hide()
            return
        }
        fab.setImageDrawable(value.image)
        fab.show()
    }
}
