package app.core

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity

/**
 * A tap on the large FAB goes to the screen that is showing when that screen gives the FAB an
 * action.
 */
class FabClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        (activity.launcher().launcherController.getActiveScreen() as? FabHost)?.onFabClick(view as FloatingActionButton)
    }
}
