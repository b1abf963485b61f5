package app.core

import android.view.LayoutInflater
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.purchase.ui.PurchaseProActivity

/** Locked content of the purchase screen: the benefits list (purchase_activity_locked). */
class RecyclerContentView(private val activity: PurchaseProActivity) : PurchaseContentView {
    private var view: View? = null

    override fun attach() {
        val root = activity.rootView() ?: return
        val inflated = LayoutInflater.from(activity).inflate(R.layout.purchase_activity_locked, root, false)
        root.addView(inflated, 0)
        view = inflated
    }

    override fun onCardShown() {}

    override fun release() {}

    override suspend fun animateOut() {
        val v = view ?: return
        (v.parent as? android.view.ViewGroup)?.removeView(v)
        view = null
    }
}
