/*
 * Shows a bottom sheet over a dimming view, and adds both views to the parent container when the
 * dialog is built. The init block binds to the BottomSheetBehavior of the sheet container, starts
 * the sheet hidden and ties the dim alpha to the slide offset. When the behavior reports the sheet
 * hidden, onSheetHidden runs and both views are removed. After the first global layout, insets set
 * the root margin and the container padding, then setExpanded brings the sheet in collapsed.
 * show() may run only once; it hides the sheet and removes the views.
 */
package app.core

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import kotlin.math.max

abstract class DimmedSheetDialog<DM : SheetBase>(
        parent: ParentView,
        sheet: DM,
        private val heightPx: Int
) : SheetDialogBase<DM>(parent, sheet) {

    private val dimView: DialogDismissView =
            inflater.inflate(R.layout.dialog_background_dimm, parent.container, false)
                    as DialogDismissView

    private val sheetRoot =
            (inflater.inflate(R.layout.dialog_sheet_root, parent.container, false)
                    as ViewGroup).apply {
                // The dim view is added first so the sheet root is drawn above it, and its alpha
                // starts at 0 so nothing is dimmed before the sheet slides in.
                parent.container.addView(dimView)
                parent.container.addView(this)
                dimView.alpha = 0f
                setOnClickListener(SheetClickListener(this@DimmedSheetDialog))
            }

    private val sheetContainer: ViewGroup
    private val sheetBehavior: BottomSheetBehavior<View>

    private var dismissed = false
    private var started = false
    private var locked = false
    private var laidOut = false
    private var animating = false

    init {
        sheetContainer = findSheetContainer().apply {
            animating = true

            val params = layoutParams
            // The container must be a direct child of a CoordinatorLayout with a
            // BottomSheetBehavior, or construction fails with IllegalArgumentException.
            if (params !is CoordinatorLayout.LayoutParams)
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

            val behavior = params.behavior
            if (behavior !is BottomSheetBehavior<*>)
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

            @Suppress("UNCHECKED_CAST")
            sheetBehavior = behavior as BottomSheetBehavior<View>
            sheetBehavior.apply {
                // Starting hidden lets a later switch to collapsed or expanded bring the sheet in.
                state = STATE_HIDDEN
                isHideable = true

                val settings = SettingsHolder.settings
                // Peek height is the screen height minus both top paddings, e.g. 2000 - 100 - 300
                // = 1600 px, applied without animation.
                setPeekHeight(settings.screenHeight - settings.currentTopPadding -
                        settings.favoritesTopPadding, false)

                val callback = object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == STATE_HIDDEN) {
                            onSheetHidden()
                            // The dismissed flag stops the views from being removed a second time
                            // if dismiss already ran.
                            if (!dismissed) dismiss()
                        }
                        // Hardware layers are used only while settling during the opening
                        // animation; the first other state goes to resetLayerType, which also
                        // turns animating off.
                        if (animating) {
                            if (newState == STATE_SETTLING) {
                                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                                dimView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            } else {
                                resetLayerType()
                            }
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Offsets below 0 run from collapsed (0) to hidden (-1), so -0.25 gives
                        // alpha 0.75; at collapsed or above, the dim stays fully opaque.
                        dimView.alpha = if (slideOffset < 0f) 1f + slideOffset else 1f
                    }
                }
                addBottomSheetCallback(callback)
            }

            parent.inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun show() {
        // A second call fails with IllegalArgumentException.
        require(!started)

        super.show()

        // Once started is set, setExpanded returns at once.
        started = true
        if (sheetBehavior.state != STATE_HIDDEN) {
            sheetBehavior.state = STATE_HIDDEN
            // Removal waits 200 ms on the animation timeline so the hide can play first.
            sheetRoot.postOnAnimationDelayed({
                if (!dismissed)
                    dismiss()
            }, 200)
        } else {
            if (!dismissed)
                dismiss()
        }
    }

    override fun getHeight() = heightPx

    open fun dismiss() {
        parent.container.removeView(sheetRoot)
        parent.container.removeView(dimView)
        dismissed = true
    }

    @SuppressLint("SwitchIntDef")
    fun setExpanded(animated: Boolean) {
        // Acts only before show, while not locked, and after the first global layout.
        if (started || locked || !laidOut) return
        sheetBehavior.apply {
            when (state) {
                STATE_COLLAPSED, STATE_EXPANDED -> {
                    dimView.alpha = 1f
                }
                STATE_SETTLING, STATE_HIDDEN -> {
                    // Other states, such as dragging, are left as they are.
                    state = if (animated) STATE_EXPANDED else STATE_COLLAPSED
                }
            }
        }
    }

    open fun resetLayerType() {
        sheetContainer.setLayerType(View.LAYER_TYPE_NONE, null)
        dimView.setLayerType(View.LAYER_TYPE_NONE, null)
        animating = false
    }

    open fun getSheetContainer(): View = sheetContainer

    final override fun getSheetRoot(): ViewGroup = sheetRoot

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        laidOut = true
        sheetRoot.watchInsets { view, insets, _, padding ->
            val systemInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = padding.top + systemInsets.top
            }
            getSheetContainer().apply {
                val dpBy = resources.displayMetrics.density
                // Bottom padding is the larger of the system bar and keyboard insets plus 8 dp; at
                // density 2.75 with a 63 px bar and no keyboard, that is 63 + 22 = 85 px.
                val bottom = max(systemInsets.bottom, ime) + (8*dpBy).toInt()
                setPadding(paddingLeft, paddingTop, paddingRight, bottom)
            }
            // Puts a hidden or settling sheet into the collapsed state once the insets are
            // applied.
            setExpanded(false)
        }
    }
}
