package app.core

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity

/**
 * A tap on the large FAB goes to the screen that is showing; each screen decides what its FAB
 * does.
 */
class FabClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.launcher().pages.getActiveScreen().onFabClick(view as FloatingActionButton)
    }
}
