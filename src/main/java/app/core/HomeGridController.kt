/*
 * Wires a home-screen RecyclerView to its adapter, drag helper, touch handler, scrollbar and item
 * animator, and chooses and sizes its layout. Construction first decides whether the tile grid is
 * used and how much spacing each tile gets. It then attaches everything and installs a layout
 * manager. Callers change iconPackMode, paddingTop, paddingBottom, minWidth or endMargin and then
 * call updateLayoutManager or updatePadding, because those fields are read only there. The
 * icon-pack layout is installed only once the list has been laid out, and in that mode the
 * scrollbar is turned off.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.ui.HomeIconPackGridLayoutManager
import dralalio.launcher.ui.HomeListLayoutManager
import dralalio.launcher.ui.HomeTabletGridLayoutManager
import dralalio.launcher.ui.RubberBandEdgeEffectFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HomeGridController(
    context: Context,
    @JvmField val recyclerView: RecyclerView,
    val scrollbarView: ScrollbarView,
    handle: ScrollbarHandle,
    val headerView: SearchBar,
) : KoinComponent {

    /**
     * Added to the end margin on each updatePadding; none of these five fields takes effect until
     * updateLayoutManager or updatePadding runs.
     */
    var endMargin: Int = 0
    var minWidth: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0
    var iconPackMode: Boolean = false

    private val appComponents: ScreenController = get()
    /**
     * On tablets this follows the preference, which defaults to true; on other devices it is true
     * only when the configuration is landscape at construction.
     */
    private val useTabletGrid: Boolean
    /**
     * Spacing put on both sides of every tile by SpacingItemDecoration; it is zero, and no
     * decoration is added, when the tablet grid is off.
     */
    private val tileMargin: Int

    /**
     * This block runs before the initializers and the second init block below, so useTabletGrid
     * and tileMargin are already set when they are read there.
     */
    init {
        val preferences = get<SharedPreferences>()
        useTabletGrid = if (context.resources.getBoolean(R.bool.is_tablet)) {
            preferences.getBoolean("dralalio.launcher.key.USE_2C_LAYOUT_ON_LARGE_SCREEN", true)
        } else {
            val displayMetrics = context.resources.configuration
            displayMetrics.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
        tileMargin = if (useTabletGrid) {
            context.getDimensionOffset(R.dimen.tile_grid_margin)
        } else {
            0
        }
    }

    val scrollbarController: ScrollbarController =
        ScrollbarController(scrollbarView, handle, recyclerView, this)

    private val itemAnimator: RecyclerView.ItemAnimator = HomeItemAnimator(recyclerView.context)

    val gestureHandler = HomeGestureHandler(context, scrollbarView)

    val layoutCallback = ScrollDelegate(scrollbarView)

    val itemTouchHelper = ItemTouchHelper(appComponents.dragHelper)

    init {
        with(recyclerView) {
            adapter = appComponents.listUpdater
            itemTouchHelper.attachToRecyclerView(this)
            // Caps how many views of each listed view type the pool keeps; view types not listed
            // keep the pool's default cap.
            recycledViewPool.apply {
                setMaxRecycledViews(0, 40)
                setMaxRecycledViews(2, 1)
                setMaxRecycledViews(6, 1)
                setMaxRecycledViews(10, 40)
                setMaxRecycledViews(14, 1)
                setMaxRecycledViews(18, 1)
            }
            setHasFixedSize(true)
            setOnTouchListener(gestureHandler)
        }
        setItemAnimatorEnabled(true)
        recyclerView.edgeEffectFactory = RubberBandEdgeEffectFactory(scrollbarView)
        scrollbarView.setScrollbar(scrollbarController)
        // Touches the list leaves to the bar's view go to the fast-scroll track.
        scrollbarView.setOnTouchListener { _, event -> scrollbarController.onTouchEvent(event) }
        // The bar shows the sections of the list on screen while this screen lives.
        (context as? androidx.lifecycle.LifecycleOwner)?.let { scrollbarController.bind(it) }

        if (tileMargin != 0) {
            recyclerView.addItemDecoration(SpacingItemDecoration(tileMargin))
        }

        // iconPackMode is still false here, so this installs the tablet grid or the list manager
        // and then applies padding.
        updateLayoutManager()
        layoutCallback.touchListener = gestureHandler
    }

    /**
     * Replaces the layout manager to match iconPackMode and useTabletGrid and then reapplies
     * padding, so it must be called again after iconPackMode changes.
     */
    fun updateLayoutManager() {
        if (iconPackMode) {
            // The icon pack grid needs the measured size, so wait for a layout pass if there was none yet
            if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
                recyclerView.layoutManager =
                    HomeIconPackGridLayoutManager(
                        recyclerView.context,
                        layoutCallback,
                        recyclerView,
                    )
            } else {
                recyclerView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing itself first makes this a one-shot listener, so later
                            // layout passes do not replace the manager again.
                            view.removeOnLayoutChangeListener(this)
                            recyclerView.layoutManager =
                                HomeIconPackGridLayoutManager(
                                    recyclerView.context,
                                    layoutCallback,
                                    recyclerView,
                                )
                        }
                    },
                )
            }
        } else {
            recyclerView.layoutManager = if (useTabletGrid) {
                HomeTabletGridLayoutManager(
                    recyclerView.context,
                    layoutCallback,
                    appComponents.listUpdater,
                )
                    .also { it.animateChanges = false }
            } else {
                HomeListLayoutManager(
                    recyclerView.context,
                    layoutCallback,
                )
            }
        }
        // The scrollbar is switched off while the icon pack grid is shown and switched on
        // otherwise.
        scrollbarView.setScrollbarEnabled(!iconPackMode)
        updatePadding()
    }

    /**
     * Computes the horizontal margins and the top padding for the current mode, then writes both.
     * In icon pack mode the top padding is the search bar's current bottom edge plus a medium
     * margin.
     */
    fun updatePadding() {
        var paddingStart = 0
        var paddingEnd = 0
        var paddingVertical = 0

        with(recyclerView.resources) {
            if (iconPackMode) {
                paddingStart = if (iconPackMode) {
                    getDimensionPixelOffset(R.dimen.toolbar_box_margin_horizontal)
                } else {
                    0
                }
                paddingVertical = headerView.root.bottom +
                        getDimensionPixelOffset(R.dimen.mediumMargin)
                paddingEnd = paddingStart
            } else {
                paddingStart = getDimensionPixelOffset(R.dimen.tile_horizontalMargin)
                paddingEnd = getDimensionPixelOffset(R.dimen.tile_horizontalMargin_end_combined)
                paddingVertical = paddingTop
            }
        }
        // Negative horizontal padding compensates for the spacing added around each tile
        recyclerView.setPadding(
            -tileMargin, paddingVertical,
            -tileMargin, paddingBottom,
        )
        val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.topMargin ?: 0
        val bottomMargin = (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.bottomMargin ?: 0
        // The start margin never drops below minWidth: with paddingStart 16 and minWidth 24 it
        // becomes 24, while with 32 and 24 it stays 32.
        params.marginStart = paddingStart.takeIf { it >= minWidth } ?: minWidth
        params.topMargin = topMargin
        // In list and tablet modes this adds endMargin to the end dimension; in icon pack mode the
        // base value mirrors the start value.
        params.marginEnd = paddingEnd + endMargin
        params.bottomMargin = bottomMargin
        // Assigning the params back requests a new layout, so the changed margins take effect.
        recyclerView.layoutParams = params
    }

    /**
     * Passing false removes the animator, so changes apply without animation until this is called
     * again with true.
     */
    fun setItemAnimatorEnabled(enabled: Boolean) {
        recyclerView.itemAnimator = if (enabled) itemAnimator else null
    }

    /**
     * Gives every item the same left and right offset and no top or bottom offset.
     */
    private class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(rect: Rect, itemPosition: Int, parent: RecyclerView) {
            rect.right = spacing
            rect.left = spacing
        }
    }

    /**
     * Returns the adapter position of the first visible item. It returns null when the layout
     * manager is not a LinearLayoutManager or subclass, or when no item is visible, such as with
     * an empty adapter.
     */
    fun getVisibleItemPosition(): Int? {
        val layoutManager = recyclerView.layoutManager

        val firstVisiblePosition = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> null
        }

        return firstVisiblePosition?.takeIf { it != RecyclerView.NO_POSITION }
    }
}
