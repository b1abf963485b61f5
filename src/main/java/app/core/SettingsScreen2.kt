/*
 * Builds one settings screen inside the host's container: it inflates a layout, binds a
 * PreferencesAdapter rooted at the attach task's preference to a RecyclerView, and sets the header
 * from the current screen's title. When the adapter is about to open a sub-screen, the matching
 * child template is found by key and a new ChildAttach is posted to the host handler, chained to
 * the current task. dismiss cancels the injected coroutine scope, detaches the listener and
 * animates the view out before removing it.
 */
package app.core

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.MotionLayoutRubberBandChild
import de.Maxr1998.modernpreferences.PreferencesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class SettingsScreen2(
    val host: ScreenHost,
    val attachTask: ChildAttach,
    @LayoutRes layoutRes: Int = R.layout.settings_screen_default,
    showLogo: Boolean = false
) : PreferencesAdapter.BeforeScreenChangeListener,
    KoinComponent {
    val hostArgs = host.launcherInitializer
    val context: Context = hostArgs.context
    val koinScope: CoroutineScope = get()
    val container = host.container
    /**
     * Inflated with the container as parent for layout params but not attached, then added
     * explicitly, so rootView is the inflated view itself.
     */
    val rootView: ViewGroup =
        host.activity.layoutInflater.inflate(layoutRes, container, false)
            .also { container.addView(it) } as ViewGroup
    val adapter = PreferencesAdapter().apply {
        setRootScreen(attachTask.preference)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.selection_scale_down)
        // Routes every sub-screen change through beforeScreenChange.
        beforeScreenChangeListener = this@SettingsScreen2
    }
    val recyclerView: RecyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@SettingsScreen2.adapter
        // Once laid out, keep the list clear of the toolbar background
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val toolbarBackground = rootView.findViewById<View>(R.id.toolbar_background) ?: return@apply
            val toolbarHeight = toolbarBackground.height
            // The clip starts halfway down the toolbar background while padding clears its full
            // height; a toolbar 100 px tall gives a clip top of 50 and 100 px of extra top
            // padding.
            clipBounds = Rect(0, toolbarHeight / 2, this.width, Int.MAX_VALUE)
            setPadding(paddingLeft, paddingTop + toolbarHeight, paddingRight, paddingBottom)
            scrollToPosition(0)
        } else {
            // Not yet measured, so the toolbar height is unknown and the adjustment is deferred to
            // a layout change listener.
            addOnLayoutChangeListener(WaitForLayout(this@SettingsScreen2, this))
        }
    }

    init {
        rootView.findViewById<View>(R.id.niagara_logo)?.visibility =
            if (showLogo) View.VISIBLE else View.INVISIBLE
        val headerTextView = rootView.findViewById<TextView>(R.id.header_text_view)
        val currentScreen = adapter.currentScreen
        // A titleRes of -1 falls back to the string title, and an empty string title fails
        // construction with IllegalStateException.
        headerTextView.text = if (currentScreen.titleRes != -1) {
            headerTextView.context.getString(currentScreen.titleRes)
        } else {
            if (currentScreen.title.isEmpty()) {
                throw IllegalStateException()
            }
            currentScreen.title
        }
        val motionLayout = rootView.findViewById<MotionLayoutRubberBandChild>(R.id.motion_layout)
        ViewAnimUtils.watchInsets(motionLayout, PaddingApplier)
        motionLayout.setRubberBandLayout(rootView.findViewById(R.id.rubber_band_layout))
    }

    fun dismiss() {
        koinScope.cancel(null)
        // Cleared first so no further child screens are posted while the exit animation runs.
        adapter.beforeScreenChangeListener = null
        rootView.animate()
                .scaleX(0.9345794f)
                .scaleY(0.9345794f)
                .alpha(0f)
                .setDuration(175)
                .setInterpolator(AnimationPresets.INTERPOLATOR)
                .setStartDelay(0)
                .withEndAction {
                    container.removeView(rootView)
                }
    }

    override fun beforeScreenChange(preference: PreferenceScreen): Boolean {
        // Takes the first child template whose key equals the preference key.
        val nextChildTemplate = attachTask.child.children.find { it.key == preference.key }
        if (nextChildTemplate == null) {
            ErrorReporter.report(
                IllegalStateException("Children ${preference.key} not found in parent ${attachTask.preference.key}"),
                null
            )
            return false
        }
        host.handler.post(
            ChildAttach(
                nextChildTemplate,
                preference,
                attachTask
            )
        )
        // Returns false on both paths; opening the child is left to the posted ChildAttach.
        return false
    }

    /**
     * Each ChildAttach links to the one that opened it, and the first in a chain has a null
     * parent.
     */
    class ChildAttach(
        val child: ScreenTemplate,
        val preference: PreferenceScreen,
        val parent: ChildAttach? = null
    )

    companion object
}
