package app.core

import android.view.View
import dralalio.launcher.ui.HomeActivity

/**
 * A long press on the large FAB opens the quick actions (the same as Ctrl+A).
 */
class FabLongClickListener(private val activity: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        activity.launcher().quickActions.open()
        return true
    }
}
