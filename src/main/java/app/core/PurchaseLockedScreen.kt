/*
 * Builds the locked purchase screen. The constructor fills a RecyclerView adapter with a fixed
 * tile sequence, waits for the list's layout before moving its content below the toolbar, and
 * connects the motion layout to inset padding and the rubber-band layout. The view starts
 * invisible; animateIn fades it in, and animateOut fades it out and detaches it. bottomPadding
 * holds the list's own bottom padding once layout is known, and applyBottomPadding adds
 * host-supplied padding on top of it.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.MotionLayoutRubberBandChild
import dralalio.launcher.ui.RubberBandLayout

/**
 * Locked variant of the purchase screen: an optional promotion tile from [AnalyticsLatchSource],
 * followed by the Pro benefits, upcoming features and links.
 */
class PurchaseLockedScreen(ik: ScreenHost) : BaseScreen(ik, R.layout.purchase_activity_locked) {
    val context: Context = (ik as LauncherScreenHost).launcher.context
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    var bottomPadding = 0

    init {
        // Starts transparent so nothing is visible until animateIn fades the view in.
        view.alpha = 0f

        val adapter = buildAdapter(ik as LauncherScreenHost)
        recyclerView.adapter = adapter

        // Toolbar height and list width are only valid after layout, so the adjustment runs now if
        // layout is settled and otherwise waits for the next layout pass.
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            bottomPadding = recyclerView.paddingBottom
            applyClipAndPadding(recyclerView)
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int,
                    oldL: Int, oldT: Int, oldR: Int, oldB: Int,
                ) {
                    // The listener removes itself first so the adjustment runs once, because each
                    // run adds the toolbar height to the top padding again.
                    v.removeOnLayoutChangeListener(this)
                    // Records the list's bottom padding before applyBottomPadding replaces it, so
                    // later host values are added to this base and not to each other.
                    bottomPadding = recyclerView.paddingBottom
                    applyClipAndPadding(recyclerView)
                }
            })
        }

        val motionLayout =
            view.findViewById<MotionLayoutRubberBandChild>(R.id.motion_layout).also {
                ViewAnimUtils.watchInsetsFlagged(it, TopPaddingUpdater)
            }
        motionLayout.setRubberBandLayout(view.findViewById<RubberBandLayout>(R.id.rubber_band_layout))
    }

    private fun buildAdapter(host: LauncherScreenHost): PurchaseAdapter {
        return PurchaseAdapter(host.launcher, host).apply {
            // takeLatch may return null, in which case listOfNotNull drops the missing promotion
            // tile and numbering starts at 0.
            val latch = AnalyticsLatchSource.takeLatch()
            val promo =
                latch?.let { issue ->
                    PromotionTile(
                        0,
                        issue.latch as CharSequence,
                        ContextCompat.getDrawable(issue.context as Context, issue.timeoutSeconds),
                        (issue.payload as PayloadTimestamp).timestamp,
                    )
                }
            // Tile ids start after the promotion tile, if there is one
            val first = if (latch == null) 0 else 1
            // With a promotion tile, the nine tiles get ids 0 to 8. Without one, the eight
            // remaining tiles get 0 to 7, so ids stay unique and contiguous either way.
            tileSource.setTiles(
                listOfNotNull(
                    promo,
                    BulletPointTile(first, context.getString(R.string.purchase_pro_benefit_calendar_and_weather), 1),
                    BulletPointTile(first + 1, context.getString(R.string.pop_up_pro_benefit_widgets_title), 1),
                    BulletPointTile(first + 2, context.getString(R.string.purchase_pro_benefit_support_development), 1),
                    HeadlineTile(first + 3, context.getString(R.string.purchase_pro_upcoming_title)),
                    BulletPointTile(first + 4, context.getString(R.string.purchase_pro_upcoming_less_distractions), 3),
                    HeadlineTile(first + 5, context.getString(R.string.button_learn_more)),
                    ButtonTile(
                        first + 6,
                        context.getString(R.string.purchase_pro_button_all_features),
                        {
                            context.openWebLink("https://help.app.example/article/40-pro-features")
                        },
                    ),
                    ButtonTile(
                        first + 7,
                        context.getString(R.string.purchase_pro_button_announcement),
                        {
                            context.openWebLink("https://blog.app.example/announcing-pro")
                        },
                    ),
                )
            )
        }
    }

    override suspend fun animateIn() {
        FadeAnimator.fadeIn(view, 300).awaitEnd()
    }

    override suspend fun animateOut() {
        FadeAnimator.fadeOut(view).awaitEnd()
        // The view is detached only after the fade finishes, so the fade-out stays visible.
        parent.removeView(view)
    }

    // Pushes the list below the toolbar and clips it from the toolbar's middle down
    private fun applyClipAndPadding(recyclerView: RecyclerView) {
        val toolbarHeight = view.findViewById<View>(R.id.toolbar_background).height
        // For a 120px toolbar, rows are drawn from y=60 down, and Int.MAX_VALUE leaves the bottom
        // unclipped.
        recyclerView.clipBounds = Rect(0, toolbarHeight / 2, recyclerView.width, Int.MAX_VALUE)
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop + toolbarHeight,
            recyclerView.paddingRight,
            recyclerView.paddingBottom,
        )
        // After the top padding grows, this brings the first tile back to rest just below the
        // toolbar.
        recyclerView.scrollToPosition(0)
    }

    override fun applyBottomPadding(paddingBottom: Int) {
        // Example: host 48 plus stored 16 gives 64. Building on the stored value keeps repeated
        // calls from piling up padding.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            paddingBottom + bottomPadding,
        )
    }

    private object TopPaddingUpdater : (View, InsetsType, Rect, Rect) -> Unit {
        override fun invoke(view: View, clipper: InsetsType, rect: Rect, snapshot: Rect) {
            // Only the top padding is replaced, with the inset value from clipper; the other three
            // sides are kept.
            view.setPadding(view.paddingLeft, clipper.topPadding, view.paddingRight, view.paddingBottom)
        }
    }
}
