package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dralalio.launcher.R

/**
 * A sheet that inflates its own views into the parent's container (DimmedSheetDialog). The
 * container's first layout after construction is passed on once to onGlobalLayout.
 */
abstract class SheetDialogBase<DM : SheetBase>(
    @JvmField val parent: ParentView,
    @JvmField val sheet: DM,
) : ViewTreeObserver.OnGlobalLayoutListener {

    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(parent.container.context)

    init {
        parent.container.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /** The sheet's own root view, added to the parent's container. */
    abstract fun getSheetRoot(): ViewGroup

    /** The sheet's height in px. */
    abstract fun getHeight(): Int

    open fun show() {
    }

    /** The bottom sheet reached its hidden state. */
    open fun onSheetHidden() {
    }

    override fun onGlobalLayout() {
        parent.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The sheet's body (content_wrapper of dialog_sheet_root), made the bottom sheet of the root's
     * CoordinatorLayout when it has no behaviour yet.
     */
    fun findSheetContainer(): ViewGroup {
        val container = getSheetRoot().findViewById<ViewGroup>(R.id.content_wrapper)
        val params = container.layoutParams
        if (params is CoordinatorLayout.LayoutParams && params.behavior == null) {
            params.behavior = BottomSheetBehavior<View>()
        }
        return container
    }
}
