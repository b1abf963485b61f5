/*
 * Runs the launcher's home screen. onCreate inflates the home layout, builds the list holder,
 * search bar, scrollbar, floating action button and scrims, and subscribes observers and
 * coroutines to the launcher's shared state for the activity's lifetime. Window insets arrive in
 * onApplyWindowInsets and are stored in the injected layout metrics object. updateInsetsLayout
 * turns them into guideline positions, list padding, scrim sizes, scrollbar fades and the home top
 * padding that padding listeners receive. Inset and layout callbacks only rerun that layout after
 * onGlobalLayout has set layoutReady. Incoming intents go through onNewIntent to deep links, the
 * close-app animation and home-button handling, where HomeButtonHandler timestamps set in onStart
 * and onStop decide whether to reset to home.
 */
package dralalio.launcher.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.UserHandle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import app.core.AndroidExt
import app.core.LauncherInitializer
import app.core.SheetInsetsListener
import app.core.ApplyProfileTask
import app.core.BackgroundGestureView
import app.core.BaseActivity
import androidx.core.content.ContextCompat
import app.core.ComponentKey
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.core.DeepLinkRouter
import app.core.ReplyDialogBinder as DrawerHost
import app.core.FabClickListener
import androidx.core.view.GestureDetectorCompat
import app.core.FabGestureListener
import app.core.FabLongClickListener
import app.core.FabStateObserver
import app.core.FabTouchListener
import app.core.GestureInsetsBinder
import app.core.GestureNavContract
import app.core.HomeButtonHandler
import app.core.HomeEventCollector
import app.core.HomeGestureHandler
import app.core.HomeGridController as HomeListHolder
import app.core.HomeObserver
import app.core.HomeResetTask
import app.core.HomeStartedTask
import app.core.HomeStateCollector
import app.core.HomeModelCollector
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import app.core.LayoutDirectionState
import app.core.PermissionChecker
import app.core.FavoritesPaddingSettings as LayoutMetrics
import app.core.Logger
import app.core.ItemKey as Page
import app.core.ProState
import app.core.ProStatusListener
import app.core.ScrimDrawables
import app.core.ScrollToTopRunnable
import app.core.SearchBar
import app.core.Sdk
import app.core.SessionTracking
import app.core.TaskerIntegration
import app.core.TintObserver
import androidx.core.view.ViewCompat
import app.core.ViewPool
import app.core.WallpaperColorsUpdate
import app.core.WhenStartedBlock
import androidx.core.view.WindowInsetsCompat

import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.theming.BackgroundTintView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mod.dlg

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import org.koin.android.ext.android.inject

/**
 * The activity registers itself as the listener for global layout, pro status, window insets,
 * preference changes and root layout changes, all in onCreate. The preference and pro-status
 * registrations are undone in onDestroy, and the global-layout registration is removed after its
 * first callback.
 */
class HomeActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener, ProStatusListener,
    OnApplyWindowInsetsListener, SharedPreferences.OnSharedPreferenceChangeListener, View.OnLayoutChangeListener {
    companion object {
        const val defaultMode = 0
    }

    /**
     * Root of home_activity, set in onCreate after setContentView; most methods dereference it
     * with !!, so they must not run before onCreate.
     */
    private var rootView: ViewGroup? = null
    /**
     * Receives the background tint colour through the TintObserver registered in onCreate.
     */
    @JvmField var backgroundTintView: BackgroundTintView? = null
    private var scrollbarView: ScrollbarView? = null
    private var scrollbarHandle: ScrollbarHandle? = null
    /**
     * Floating action button whose click, long-click and touch listeners are attached in onCreate;
     * the touch listener feeds a gesture detector with long press enabled.
     */
    @JvmField var largeFab: FloatingActionButton? = null
    private var drawerHost: DrawerHost? = null
    /**
     * Top and bottom scrims; updateInsetsLayout sizes the top one from the top inset and shows the
     * bottom one only over a tall enough bottom inset.
     */
    private var scrimTop: View? = null
    private var scrimBottom: View? = null
    /**
     * Constraint guidelines that updateInsetsLayout moves to the current system-bar insets so the
     * content stays clear of the bars.
     */
    private var guidelineTop: Guideline? = null
    private var guidelineBottom: Guideline? = null
    private var guidelineEnd: Guideline? = null
    @JvmField var searchBar: SearchBar? = null
    /**
     * Owns the recycler, scrollbar controller and gesture handler; getSearchHolder throws until
     * onCreate creates it.
     */
    private var listHolder: HomeListHolder? = null
    private var homeButtonHandler: HomeButtonHandler? = null
    /**
     * Injected layout metrics shared with other code: it stores the last insets, IME inset, screen
     * height and home paddings that this activity derives, and holds the padding listeners
     * notified of them.
     */
    private val wrapperLazy: Lazy<LayoutMetrics> = inject()
    private val permissionChecker: Lazy<PermissionChecker> = inject()
    private val deepLinkRouter = DeepLinkRouter()
    /**
     * Read by updateStatusBar and getDialogFlags: when true the status bar counts as hidden and
     * dialog flags also hide the navigation bar.
     */
    private var verticalMode = false
    /**
     * Tracked from onWindowFocusChanged; a home intent counts as a press while home is showing
     * only when this is true.
     */
    private var hasWindowFocus = false
    /**
     * Keeps close-app animation views by layout id; onNewIntent takes a pooled view before
     * inflating a new one.
     */
    private val viewPool = ViewPool()
    private lateinit var gestureHandler: HomeGestureHandler
    /**
     * Set by the first onGlobalLayout; until then inset and layout-change callbacks only record
     * values and never call updateInsetsLayout.
     */
    private var layoutReady = false

    /**
     * Cancels every CloseAppAnimationView that is a direct child of the root, scanning from the
     * last child to the first.
     */
    fun clearCloseAnimations() {
        for (i in rootView!!.childCount - 1 downTo 0) {
            val v = rootView!!.getChildAt(i)
            if (v is CloseAppAnimationView) {
                v.cancel()
            }
        }
    }

    /**
     * Throws IllegalStateException if called before onCreate has created the list holder.
     */
    fun getSearchHolder() = listHolder ?: throw IllegalStateException("listHolder")

    override fun getRootView(): ViewGroup = rootView ?: throw java.lang.IllegalStateException("rootView")

    fun getGestureHandler() = gestureHandler ?: throw java.lang.IllegalStateException("gestureHandler")

    fun getWrapper(): LayoutMetrics = wrapperLazy.value

    /** The app's component: the launcher's state and services. */
    fun launcher(): LauncherInitializer = LauncherApplication.getInstance(this)

    fun getScrollbarController() = getSearchHolder().scrollbarController

    fun getContentRoot(): ViewGroup = getRootView()

    /**
     * Hiding needs both the HIDE_STATUS_BAR preference and pro status, or verticalMode; for
     * example, the preference on without pro gives false unless verticalMode is set. The bars are
     * only touched when the result differs from statusBarHidden, and when unhiding the system bars
     * are shown before the hidden flag is applied.
     */
    fun updateStatusBar() {
        val hideStatusBar = launcher().preferences
            .getBoolean("dralalio.launcher.key.HIDE_STATUS_BAR", false) && launcher()
            .proManager.getStatus().isPro
        val hidden = hideStatusBar || verticalMode
        if (statusBarHidden != hidden) {
            statusBarHidden = hidden
            if (!hidden) showSystemBars()
            applyStatusBarHidden(hidden)
        }
    }

    /**
     * Tablets, and devices where ALWAYS_ALLOW_LANDSCAPE_MODE is on, get an unspecified
     * orientation; any other device is locked with SCREEN_ORIENTATION_NOSENSOR, which ignores the
     * rotation sensor. Runs in onCreate before the layout is set and again when the preference
     * changes.
     */
    fun updateOrientation() {
        requestedOrientation = if (launcher().preferences
                .getBoolean("dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE", false)
            || resources.getBoolean(R.bool.is_tablet)
        ) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
    }

    /**
     * Flags handed to dialogs: their layout always extends under the navigation bar, and in
     * verticalMode the bar is hidden as well.
     */
    override fun getDialogFlags(): Int {
        return if (verticalMode) {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    /**
     * Order matters here: icon metrics are corrected before the theme and layout are set, views
     * are looked up before the list holder that needs them is built, and the gesture handler is
     * read from that holder before the padding listener and gesture-inset binder use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dlg.Show(this)
        super.onCreate(savedInstanceState)
        homeButtonHandler = HomeButtonHandler(this, launcher())
        // Cached globally so updateInsetsLayout can map left and right insets onto start and end.
        LayoutDirectionState.isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val metrics = getWrapper()
        // The current density is compared with the one stored in the shared metrics, for example
        // 2.75 stored against 3.0 now. Icon sizing is also checked against currentScale. On either
        // mismatch the stored density is updated and the ICON_SIZE_PERCENTAGE preference is
        // applied again, defaulting to 100.
        val density = metrics.context.resources.displayMetrics.density
        var sizeChanged = density != metrics.density
        if (!sizeChanged) {
            val iconSizing = metrics.iconSizing.value
            val scale = iconSizing.currentScale()
            if (iconSizing.scale != scale) {
                iconSizing.scale = scale
                sizeChanged = true
            }
        }
        if (sizeChanged) {
            Logger.debug("dp pixel size changed from ${metrics.density} to $density")
            metrics.density = density
            val iconSizing = metrics.iconSizing.value
            iconSizing.applyIconSizePercentage(
                iconSizing.preferences.getInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 100)
            )
        }
        updateOrientation()
        // The theme is set before setContentView so the layout inflates with its attributes.
        setTheme(launcher().themeManager.getThemeResId())
        setContentView(R.layout.home_activity)
        rootView = findViewById(R.id.root_view)
        scrollbarView = rootView!!.findViewById(R.id.scroll_view)
        scrollbarHandle = rootView!!.findViewById(R.id.scrollbar_handle)
        val recycler: RecyclerView = scrollbarView!!.findViewById(R.id.recycler_view)
        largeFab = rootView!!.findViewById(R.id.large_fab)
        guidelineTop = rootView!!.findViewById(R.id.guideline_top)
        guidelineBottom = rootView!!.findViewById(R.id.guideline_bottom)
        guidelineEnd = rootView!!.findViewById(R.id.guideline_end)
        backgroundTintView = rootView!!.findViewById(R.id.background_tint_view)
        // Long press is enabled explicitly so FabGestureListener can receive long presses from the
        // touches that FabTouchListener forwards.
        val longPressDetector = GestureDetectorCompat(this, FabGestureListener(this))
        longPressDetector.setIsLongpressEnabled(true)
        largeFab!!.setOnClickListener(FabClickListener(this))
        largeFab!!.setOnLongClickListener(FabLongClickListener(this))
        largeFab!!.setOnTouchListener(FabTouchListener(longPressDetector))
        scrimBottom = rootView!!.findViewById(R.id.scrim_view_bottom)
        scrimTop = rootView!!.findViewById(R.id.scrim_view_top)
        topScrimView = scrimTop
        // Light bars are used only on SDKs that support a light status bar, and only when the
        // isOnWallpaperDark attribute resolves true. The status bar flag is set or cleared to
        // match, and the navigation bar flag is mirrored only where light navigation bars are
        // supported.
        lightSystemBars = if (Sdk.supportsLightStatusBar)
            AndroidExt.resolveBooleanAttr(this, R.attr.isOnWallpaperDark, null, false, 6) else false
        if (Sdk.supportsLightStatusBar) {
            var flags = window.decorView.systemUiVisibility
            flags = if (lightSystemBars) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            window.decorView.systemUiVisibility = if (Sdk.supportsLightNavigationBar) {
                if (lightSystemBars) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else flags
        }
        // Gradient scrims are drawn only with dark bars; with light bars the scrims keep whatever
        // background the layout gives them, but both are still made visible.
        if (!lightSystemBars) {
            val scrim = ContextCompat.getColor(this, R.color.scrim)
            scrimTop!!.background = ScrimDrawables.create(scrim, 8, Gravity.TOP)
            scrimBottom!!.background = ScrimDrawables.create(scrim, 8, Gravity.BOTTOM)
        }
        scrimTop!!.visibility = View.VISIBLE
        scrimBottom!!.visibility = View.VISIBLE
        searchBar = SearchBar(this, launcher(), recycler)
        listHolder = HomeListHolder(this, recycler, scrollbarView!!, scrollbarHandle!!, searchBar!!)
        gestureHandler = getSearchHolder().gestureHandler
        // On SDKs with gesture insets a BackgroundGestureView is inserted at index 0, behind every
        // other child. Its 0x0 size constrained to all four parent edges makes it fill the root.
        if (Sdk.supportsGestureInsets) {
            val lp = ConstraintLayout.LayoutParams(0, 0)
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            rootView!!.addView(BackgroundGestureView(rootView!!.context), 0, lp)
            GestureInsetsBinder(this, getGestureHandler())
        }
        drawerHost = DrawerHost(launcher(), this)
        getWrapper().addPaddingListener(getGestureHandler(), false)
        // From here on, insets reach onApplyWindowInsets, which stores them in the metrics and
        // relays out once layoutReady is set.
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!, this)
        val insetsRoot: View = rootView!!
        val animationCallback = getWrapper().paddingObserver
        // A null callback clears any callback set before.
        ViewCompat.setWindowInsetsAnimationCallback(insetsRoot, animationCallback)
        // Root layout changes rerun updateInsetsLayout only after layoutReady; the global layout
        // listener fires once and sets that flag.
        rootView!!.addOnLayoutChangeListener(this)
        rootView!!.viewTreeObserver.addOnGlobalLayoutListener(this)
        with(launcher().styleSettings) {
            primaryValue.observe(this@HomeActivity, HomeObserver(this@HomeActivity, 1))
            secondaryValue.observe(this@HomeActivity, HomeObserver(this@HomeActivity, 2))
        }
        with(launcher().backgroundState) {
            fabState.observe(this@HomeActivity, FabStateObserver(this, largeFab!!, this@HomeActivity))
            tintColor.observe(this@HomeActivity, TintObserver(backgroundTintView!!))
        }
        launcher().themeManager.colors
            .observe(this, HomeObserver(this, 3))
        launcher().homeRestarter.referenceState.observe(this, app.core.ObserverAdapter(this)::accept)
        // These collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = HomeStateCollector(this, null))
        lifecycleScope.launch { HomeModelCollector(this@HomeActivity) }
        lifecycleScope.launch(block = HomeEventCollector(this, null))
        lifecycleScope.launch {
            // Each position emitted on scrollRequests is smoothly scrolled to in the home
            // recycler.
            launcher().homeRestarter.scrollRequests.collect { getSearchHolder().recyclerView.smoothScrollToPosition(it) }
        }
        val scope = lifecycleScope
        scope.launch(block = WhenStartedBlock(scope, HomeStartedTask(this, null), null))
        launcher().preferences.registerOnSharedPreferenceChangeListener(this)
        launcher().proManager.listeners.add(this)
        with(launcher().displaySettings) {
            if (mode() == 1) {
                update(launcher(), false)
            }
        }
        lifecycleCallbacks.add(
            launcher().homeRestarter.lifecycleCallbacks
        )
        lifecycleCallbacks.add(
            launcher().widgetManager.activityCallbacks
        )
        updateStatusBar()
        Logger.debug("onCreate")
        // Each tracked reference whose target is still alive has its owner cleared, then the list
        // is emptied.
        with(launcher().referenceTracker) {
            for (item in references) {
                item.get()?.owner = null
            }
            references.clear()
        }
        launcher().sessionTracker.attach(this)
        launcher().launcherController.screenLiveData
            .observe(this, HomeObserver(this, 0))
        // An edit-setting plug-in intent is handled by handleTaskerIntent after the normal setup
        // has finished.
        if (intent.action == "com.twofortyfouram.locale.intent.action.EDIT_SETTING") handleTaskerIntent()
        // Typed keys that nothing else handles start a local search, which arrives in startSearch
        // below.
        setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL)
        // Wallpaper colours are refreshed on every create where Sdk.alwaysRefreshWallpaper is set,
        // or only when recreated from saved state where refreshWallpaperOnRestore is set.
        if (Sdk.alwaysRefreshWallpaper
            || savedInstanceState != null && Sdk.refreshWallpaperOnRestore
        ) {
            with(launcher().themeManager) {
                scope.launch(block = WallpaperColorsUpdate(this, false, true, null))
            }
        }
    }

    /**
     * Validates a plug-in edit request, then launches ApplyProfileTask. The edit activity's class
     * name chooses enable or disable. An unknown class, Tasker not being installed, or missing pro
     * status each show their own toast and end with finishEdit.
     */
    private fun handleTaskerIntent() {
        val intentExtras = intent?.extras
        // Reading a key unparcels the extras; an intent whose extras fail to unparcel is ignored.
        if (intentExtras?.let {
                try {
                    it.containsKey(null)
                    false
                } catch (e: Exception) {
                    it.clear()
                    true
                }
            } == true) return

        with(launcher().taskerIntegration) {
            val isEnableAction = when (intent.component?.className) {
                "dralalio.launcher.contextual.tasker.EnableProfileEditActivity" -> true
                "dralalio.launcher.contextual.tasker.DisableProfileEditActivity" -> false
                else -> {
                    Toast.makeText(
                        this@HomeActivity,
                        R.string.toast_invalid_tasker_intent,
                        Toast.LENGTH_SHORT,
                    ).show()
                    finishEdit()
                    return
                }
            }
            val shouldOffer = isTaskerInstalled()
            if (!shouldOffer) Toast.makeText(
                this@HomeActivity,
                R.string.toast_no_tasker,
                Toast.LENGTH_SHORT,
            ).show()
            if (!shouldOffer || !launcher.proManager
                    .getStatus().isPro
            ) {
                if (shouldOffer) {
                    Toast.makeText(
                        this@HomeActivity, getString(R.string.purchase_pro_required), Toast.LENGTH_SHORT
                    ).show()
                }
                finishEdit()
                return
            }
            // A ProfileAction needs the stored bundle, its uuid string and an enable key.
            // Component strings that fail to unflatten are dropped, and a missing list becomes
            // empty; for example, "pkg/.A" and "bad" give one component. Without those keys
            // profileAction is null and the task gets only the enable or disable choice.
            val bundle = intent.extras?.getBundle("com.twofortyfouram.locale.intent.extra.BUNDLE")
            val id = bundle?.getString("uuid")
            val profileAction = if (bundle != null && id != null && bundle.containsKey("enable"))
                TaskerIntegration.ProfileAction(
                    id,
                    bundle.getBoolean("enable"),
                    bundle.getStringArrayList("components")
                        ?.mapNotNull { ComponentName.unflattenFromString(it) }
                        .orEmpty(),
                ) else null
            // A saved action must match the editor that opened it; for example, a bundle with
            // enable false opened through the enable editor throws.
            if (profileAction != null && profileAction.enable != isEnableAction) {
                throw IllegalArgumentException("State mismatch")
            }
            this@HomeActivity.lifecycleScope.launch(block = ApplyProfileTask(
                    isEnableAction, profileAction, this, this@HomeActivity, null
                ))
        }
    }

    override fun handleBackPressed(): Boolean {
        // Back always resets to home without the animated variant, and returning true marks the
        // press as consumed.
        homeButtonHandler!!.resetToHome(false)
        return true
    }

    /** Builds the home page's favourite rows again from the home model (on its READY signal). */
    fun refresh() {
        with(launcher().launcherController.getScreen()) { updateItems(homeModel.favorites.items) }
    }

    /**
     * While the search bar is expanded and not floating, the scrollbar view is clipped to begin at
     * the vertical centre of the search anchor, so list content is not drawn above that line;
     * otherwise clipping is removed. Example: anchor y 40 and height 60 give a clip top of 70.
     */
    fun updateClipBounds() {
        scrollbarView!!.clipBounds = if (!searchBar!!.expanded || searchBar!!.floating) null else {
            with(searchBar!!.anchor) {
                val top = (height / 2f + y).toInt()
                Rect(0, top, scrollbarView!!.width, scrollbarView!!.height)
            }
        }
    }

    /**
     * With Ctrl, the keys A, B, P and S open quick actions, the secondary page, the pro upgrade
     * and settings. Without Ctrl, Tab and the gamepad X, Y, L1, R1, L2 and R2 buttons advance to
     * the next page. Keys 1 to 9 focus that item, for example KEYCODE_3 gives 3. A null event or
     * any other key falls through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && if (event.isCtrlPressed) {
                when (keyCode) {
                    KeyEvent.KEYCODE_A -> {
                        launcher().quickActions.open()
                        true
                    }
                    KeyEvent.KEYCODE_B -> {
                        launcher().pages.openSecondaryPage()
                        true
                    }
                    KeyEvent.KEYCODE_P -> {
                        launcher().proManager.showUpgrade(null, 1)
                        true
                    }
                    KeyEvent.KEYCODE_S -> {
                        SettingsActivity.start(this, null)
                        true
                    }
                    else -> false
                }
            } else {
                when (keyCode) {
                    KeyEvent.KEYCODE_TAB,
                    KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y,
                    KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1,
                    KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_R2,
                    -> {
                        val pages = launcher().pages
                        pages.showPage(pages.nextPage())
                        true
                    }
                    in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 -> {
                        launcher().launcherController
                            .focusNthItem(getSearchHolder(), keyCode - KeyEvent.KEYCODE_1 + 1)
                        true
                    }
                    else -> false
                }
            }
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyShortcut(keyCode, event)
    }

    override fun onAttachedToWindow() {
        // Wallpaper offsets need a window token, so they are first applied once the window is
        // attached.
        updateWallpaperOffset(false)
    }

    /**
     * The cached xOffset is used unless it is unset or the SHIFT_WALLPAPER preference has just
     * changed. In that case it becomes 0.5 when shifting is on and 0 otherwise, and is cached. The
     * y offset is always 0.5. Without a decor view window token nothing happens, and exceptions
     * from the wallpaper manager are discarded.
     */
    fun updateWallpaperOffset(fromPreference: Boolean) {
        val binder = window.peekDecorView()?.windowToken ?: return
        val wallpaper = launcher().themeManager
        var offset = wallpaper.xOffset?.toFloat()
        if (offset == null || fromPreference) {
            offset = if (wallpaper.preferences.getBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false)) 0.5f else 0f
            wallpaper.xOffset = offset
        }
        try {
            wallpaper.wallpaperManager.setWallpaperOffsets(binder, offset, .5f)
        } catch (e: Exception) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes rerun the inset layout directly, without waiting for new insets.
        updateInsetsLayout()
    }

    fun getDrawerHost(): DrawerHost {
        return drawerHost ?: throw IllegalStateException("drawerHost")
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // Any close-app animation still running is cancelled once the enter animation ends.
        if (Sdk.supportsCloseAppAnimation) {
            clearCloseAnimations()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        // A link with the custom scheme opens its host as a deep-link target; an https link opens
        // the part of its path after /app-link/.
        if (data != null) {
            if (data.scheme == "niagara") {
                deepLinkRouter.open(data.host)
            } else if (data.scheme == "https" && data.host == "launcher.example"
                && data.path?.startsWith("/app-link/") == true
            ) {
                deepLinkRouter.open(data.path?.substringAfter("/app-link/"))
            }
        }
        if (intent.action == "android.intent.action.MAIN") {
            if (Sdk.supportsCloseAppAnimation) {
                val contract: GestureNavContract?
                val bundleExtra = intent.getBundleExtra("gesture_nav_contract_v1")
                if (bundleExtra != null) {
                    intent.removeExtra("gesture_nav_contract_v1")
                    val component = bundleExtra.getParcelable<ComponentName>("android.intent.extra.COMPONENT_NAME")
                    val user = bundleExtra.getParcelable<UserHandle>("android.intent.extra.USER")
                    val callback = bundleExtra.getParcelable<Message>("android.intent.extra.REMOTE_CALLBACK")
                    contract = if (component != null && user != null && callback != null && callback.replyTo != null) {
                        GestureNavContract(ComponentKey(component, user), callback)
                    } else null
                } else {
                    contract = null
                }
                if (contract != null) {
                    clearCloseAnimations()
                    val root = getRootView()
                    // The pool for the close animation layout is created on first use with
                    // capacity 1. A pooled view is taken from the top by decrementing size and
                    // clearing that slot; otherwise a view is inflated against the root without
                    // attaching it. Example: with size 1, index 0 is taken and size becomes 0.
                    var pool = viewPool.pools.get(R.layout.close_app_animation_view)
                    if (pool == null) {
                        pool = ViewPool.Pool(1)
                        viewPool.pools.put(R.layout.close_app_animation_view, pool)
                    }
                    var size = pool.size
                    val view: View?
                    if (size > 0) {
                        size--
                        pool.size = size
                        val views = pool.views
                        view = views[size]
                        views[size] = null
                    } else {
                        view = LayoutInflater.from(this).inflate(R.layout.close_app_animation_view, root, false)
                    }
                    // The view gets the activity and contract before start, then is added as the
                    // last, topmost child of the root.
                    val animationView = view as CloseAppAnimationView
                    animationView.activity = this
                    animationView.contract = contract
                    animationView.start()
                    getRootView().addView(animationView)
                }
            }
            val categories = intent.categories
            if (categories != null) {
                if (categories.contains("android.intent.category.HOME")) {
                    // A home intent counts as pressed while home is showing only if the window has
                    // focus and the intent lacks FLAG_ACTIVITY_BROUGHT_TO_FRONT.
                    val pressedWhileShown = hasWindowFocus &&
                        (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    val handler = homeButtonHandler!!
                    Logger.debug("onHomeButtonPressed")
                    val now = System.currentTimeMillis()
                    // Presses within 300 ms of the last handled one are ignored: with the last at
                    // 1000, a press at 1250 is dropped and one at 1301 is handled and stored. A
                    // handled press also acts only if it was shown-while-focused and more than 300
                    // ms have passed since onStart.
                    if (now > handler.lastHomePress + 300L) {
                        handler.lastHomePress = now
                        if (pressedWhileShown && now > handler.lastStart + 300L) {
                            val state = handler.launcher
                            // On the home page with HOME_SEARCH on and no popup or dialog showing,
                            // the press opens search; any other case resets to home with the
                            // animated flag.
                            if (state.launcherController.getCurrentScreen() == Page.HOME
                                && state.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", false)
                                && state.popups.current() == null
                                && !state.dialogManager.isShowing()
                            ) {
                                state.pages.openSearch()
                            } else {
                                handler.resetToHome(true)
                            }
                        }
                    }
                } else if (categories.contains("android.intent.category.LAUNCHER")) {
                    // A MAIN intent with the LAUNCHER category is passed to the launcher's intent
                    // handler instead.
                    homeButtonHandler!!.launcher.launcherIntents.handle()
                }
            }
        }
    }

    /**
     * Replaces the platform search UI. It opens the launcher's own search page and, when a query
     * is given, fills the input and puts the cursor at its end. It then selects all of the text
     * when asked.
     */
    override fun startSearch(initialQuery: String?, selectInitialQuery: Boolean, appSearchData: Bundle?, globalSearch: Boolean) {
        launcher().pages.openSearch()
        if (initialQuery != null) {
            searchBar!!.input.setText(initialQuery)
            searchBar!!.input.setSelection(initialQuery.length)
            if (selectInitialQuery) searchBar!!.input.selectAll()
        }
    }

    override fun onResume() {
        super.onResume()
        SessionTracking.resume(launcher().sessionTracker, null, 1)
        getWrapper()
    }

    /**
     * The start animation sets the scrollbar view's offset to minus the material72 dimension and
     * restarts an animation from 0 to that offset.
     */
    override fun onStart() {
        super.onStart()
        launcher().screenHub.listenerSet.observers.add(this)
        with(scrollbarView ?: throw IllegalStateException("scrollbarView")) {
            val top = -AndroidExt.getDimension(context, R.dimen.material72).toFloat()
            offset = top
            offsetAnimation.run {
                from = 0f
                to = top
                running = true
                restart()
            }
            invalidate()
        }
        // lastStart is stamped on every start, and the started flag lets the reset check run once
        // per start-stop pair. If more than 3 s passed since onStop, being on the home, all or
        // search page resets to home. From all or search it also runs HomeResetTask and posts a
        // scroll to the top. Example: a stop at 10000 and a start at 13500 reset; a start at 12000
        // does not.
        with(homeButtonHandler!!) {
            lastStart = System.currentTimeMillis()
            if (!started) {
                started = true
                // lastStop is cleared as soon as it is read, so each stop time is judged only
                // once.
                lastStop?.let { stopTime ->
                    lastStop = null
                    if (lastStart > stopTime + 3_000L) {
                        val page = launcher.launcherController.getCurrentScreen()
                        if (page == Page.HOME || page == Page.ALL || page == Page.SEARCH) {
                            resetToHome(true)
                            if (page != Page.HOME) {
                                launcher.launch(block = HomeResetTask(this, null))
                                val holder = activity.getSearchHolder()
                                holder.recyclerView.post(ScrollToTopRunnable(holder))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the stop time that onStart compares against its 3 s window, and clears started so
     * the next onStart checks again.
     */
    override fun onStop() {
        super.onStop()
        launcher().screenHub.listenerSet.observers.remove(this)
        homeButtonHandler!!.lastStop = System.currentTimeMillis()
        with(homeButtonHandler!!) {
            if (started) started = false
        }
    }

    /**
     * Detaches the adapter and scrollbar binding, and undoes the preference, pro-status and
     * padding-listener registrations made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        getSearchHolder().recyclerView.adapter = null
        getSearchHolder().scrollbarController.bind(null)
        launcher().preferences.unregisterOnSharedPreferenceChangeListener(this)
        launcher().proManager.listeners.remove(this)
        with(getWrapper()) {
            paddingListeners.remove(getGestureHandler())
        }
    }

    override fun onPause() {
        // Session tracking is paused before the base pause runs, mirroring onResume, which resumes
        // it after the base call.
        launcher().sessionTracker.pause(null)
        super.onPause()
    }

    /** A result of an activity started for one goes to the home bus, which hands it to the listener waiting for it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        launcher().homeRestarter.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    /** Runtime-permission answers go to the permission checker's pending requests. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionChecker.value.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun getDialogType(): Int {
        return 1
    }

    /**
     * Removes itself first so it runs only once. layoutReady is set even if the activity is
     * already destroyed, and otherwise the first inset layout and wallpaper offset are applied.
     */
    override fun onGlobalLayout() {
        with(rootView!!.viewTreeObserver) {
            removeOnGlobalLayoutListener(this@HomeActivity)
        }
        layoutReady = true
        if (isDestroyed) return
        updateInsetsLayout()
        updateWallpaperOffset(false)
    }

    override fun onProStatusChanged(state: ProState) {
        updateStatusBar()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.hasWindowFocus = hasFocus
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!isDestroyed) {
            // The stored insets are updated in the metrics: bars and cutout into topPaddingMode,
            // the IME bottom into bottomInset, and gesture insets into lastTopPaddingMode, or NONE
            // where unsupported. Padding listeners hear only about a changed IME inset. A relayout
            // follows only when the insets differ from the stored ones and the first layout has
            // happened, and the insets are returned as received.
            val prevInsets: WindowInsetsCompat?
            with(getWrapper()) {
                prevInsets = layoutInfo
                layoutInfo = insets
                // 135 = status bars | navigation bars | caption bar | display cutout
                topPaddingMode = insets.getInsets(135)
                // 8 = IME
                val imeInset = insets.getInsets(8).bottom
                if (bottomInset != imeInset) {
                    bottomInset = imeInset
                    for (listener in paddingListeners) listener.onImeInsetChanged(this)
                }
                // 16 = system gestures
                lastTopPaddingMode = if (Sdk.supportsGestureInsets) {
                    insets.getInsets(16)
                } else Insets.NONE
            }
            if (prevInsets != insets && layoutReady) {
                updateInsetsLayout()
            }
        }
        return insets
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only a change of the root's top or bottom reruns the layout; width changes alone do not,
        // and nothing runs before the first layout.
        if (!layoutReady) return
        if (oldTop != top || oldBottom != bottom) updateInsetsLayout()
    }

    /**
     * Maps the stored bar insets onto guidelines, list padding, scrims, scrollbar fades and the
     * shared home paddings, then notifies padding listeners and relays out the root. In RTL, the
     * left and right insets swap roles as end and start.
     */
    fun updateInsetsLayout() {
        val topInset = getWrapper().topPaddingMode.top
        val bottomInset = getWrapper().topPaddingMode.bottom
        val startInset = if (LayoutDirectionState.isRtl) {
            getWrapper().topPaddingMode.right
        } else getWrapper().topPaddingMode.left
        val endInset = if (LayoutDirectionState.isRtl) {
            getWrapper().topPaddingMode.left
        } else getWrapper().topPaddingMode.right
        with(guidelineTop!!.layoutParams as ConstraintLayout.LayoutParams) {
            // Layout params are reassigned only when a value changes, because setting them
            // requests a new layout.
            if (guideBegin != topInset) {
                guideBegin = topInset
                guidelineTop!!.layoutParams = this@with
            }
        }
        with(guidelineBottom!!.layoutParams as ConstraintLayout.LayoutParams) {
            if (guideEnd != bottomInset) {
                guideEnd = bottomInset
                guidelineBottom!!.layoutParams = this@with
            }
        }
        with(guidelineEnd!!.layoutParams as ConstraintLayout.LayoutParams) {
            // The end guideline sits a scrollbar width plus the end inset from the edge, for
            // example 24 px plus 0 gives 24.
            val guideline = AndroidExt.getDimensionPixelSize(this@HomeActivity, R.dimen.scrollbar_width) + endInset
            if (guideBegin != guideline) {
                guideEnd = guideline
                guidelineEnd!!.layoutParams = this@with
            }
        }
        val insets = getWrapper().topPaddingMode
        // Bottom padding is the larger of the bar and IME insets plus the minimum bottom padding,
        // but never less than the gesture-inset bottom. Example: bar 48, IME 0, minimum 16 and
        // gesture 60 give max(64, 60) = 64; with an IME of 800 it becomes 816.
        val currentBr = max(insets.bottom, getWrapper().bottomInset)
        val bottomPadding = max(
            currentBr + AndroidExt.getDimensionPixelSize(this@HomeActivity, R.dimen.home_activity_min_bottom_padding),
            getWrapper().lastTopPaddingMode.bottom
        )
        // The top scrim is 2.5 times the top inset but at least the gesture top inset, for example
        // a top inset of 80 gives 200.
        val topScrimHeight = (topInset * 2.5).toInt().coerceAtLeast(getWrapper().lastTopPaddingMode.top)
        // Read before the padding changes; if the list was at item 0 and idle, it is scrolled back
        // to 0 afterwards so it stays at the top under the new padding.
        val scrolledToTop = getSearchHolder().getVisibleItemPosition() == 0
        getSearchHolder().run {
            paddingTop = topInset
            paddingBottom = bottomPadding
            minWidth = startInset
            endMargin = endInset
            updatePadding()
            if (scrolledToTop && recyclerView.scrollState == 0) {
                recyclerView.scrollToPosition(0)
            }
        }
        with(scrimTop!!.layoutParams) {
            height = topScrimHeight
            scrimTop!!.layoutParams = this
        }
        // The bottom scrim shows only when the bottom bar inset exceeds max_gesture_nav_bar_size,
        // and it is then as tall as bottomPadding.
        val hasNavBar = bottomInset > AndroidExt.getDimension(this, R.dimen.max_gesture_nav_bar_size)
        scrimBottom!!.visibility = if (hasNavBar) View.VISIBLE else View.GONE
        if (hasNavBar) with(scrimBottom!!.layoutParams) {
            height = bottomPadding
            scrimBottom!!.layoutParams = this
        }
        with(scrollbarView!!) {
            // The top fade is 1.5 times the top inset, so 80 gives 120, and the bottom fade equals
            // bottomPadding only while the bottom scrim shows. Each change sets its own dirty bit,
            // and a redraw is requested only when some bit is set.
            val fadeTop = (topInset * 1.5f).toInt()
            if (topFade != fadeTop) {
                topFade = fadeTop
                topFadeEnabled = fadeTop != 0
                dirtyFlags = dirtyFlags or 0x01
            }
            val padding = if (hasNavBar) bottomPadding else 0
            if (bottomFade != padding) {
                bottomFade = padding
                bottomFadeEnabled = padding != 0
                dirtyFlags = dirtyFlags or 0x02
            }
            if (dirtyFlags != 0) invalidate()
        }
        getWrapper()
        with(getWrapper()) {
            val newHeight = getRootView().height
            Logger.debug(
                "onActivityHeightChanged: old: %s, new:  %s", screenHeight, newHeight
            )
            screenHeight = newHeight
            toolbarMargin = AndroidExt.getDimensionRaw(
                context,
                R.dimen.toolbar_box_margin_vertical,
            ).toInt()
            toolbarHeight = getActionBarTopPadding()
            // Home top padding starts from half of the screen height minus the top inset, less 150
            // dp. Example: height 2400, top 100 and density 3 give 1150 minus 450, which is 700.
            // It is then raised to at least the top inset and home_screen_top_padding_min, and
            // capped at home_screen_top_padding_max.
            val labelMargin = (screenHeight - this.topPaddingMode.top) * 0.5f
            val calculatedHomeScreenTopPadding = (-150 * density + labelMargin).roundToInt()
            val calculatedHomeScreenTopPaddingMin = max(calculatedHomeScreenTopPadding, this.topPaddingMode.top)
            val homeScreenTopPaddingMinSystem = AndroidExt.getDimensionPixelOffset(
                context,
                R.dimen.home_screen_top_padding_min,
            )
            val homeScreenTopPadding = max(calculatedHomeScreenTopPaddingMin, homeScreenTopPaddingMinSystem)
            val homeScreenTopPaddingMaxSystem = AndroidExt.getDimensionPixelOffset(
                context,
                R.dimen.home_screen_top_padding_max,
            )
            defaultTopPadding = min(homeScreenTopPadding, homeScreenTopPaddingMaxSystem)
            // The FAVORITES_TOP_PADDING_PERCENTAGE preference scales the default, where 1 leaves
            // it unchanged and 0.5 turns 700 into 350, before clampTopPadding limits the result.
            val topPaddingPercentage = preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 1f)
            val topPadding = (getDefaultTopPadding() * topPaddingPercentage).roundToInt()
            favoritesTopPadding = clampTopPadding(topPadding)
            // Padding listeners, including the gesture handler added in onCreate, are told only
            // after every metric is updated. A sheet holder that implements SheetInsetsListener
            // also gets its max height and insets refreshed.
            for (listener in paddingListeners) listener.onMetricsChanged(this)
            (getSheetViewHolder() as? SheetInsetsListener)?.let { it.updateMaxHeight(this); it.onWindowInsetsChanged(this) }
        }
        searchBar!!.updateLayout()
        // Runs after the search bar update, since updateClipBounds reads the anchor's position and
        // height.
        updateClipBounds()
        rootView!!.requestLayout()
        rootView!!.invalidate()
    }

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Each watched key reruns only its own update; DARK_TEXT_MODE recreates the activity so
        // theme and bar colours are resolved again in onCreate, and other keys are ignored.
        when (key) {
            "dralalio.launcher.key.HIDE_STATUS_BAR" -> updateStatusBar()
            "dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE" -> updateOrientation()
            "dralalio.launcher.key.SHIFT_WALLPAPER" -> updateWallpaperOffset(true)
            "dralalio.launcher.key.DARK_TEXT_MODE" -> recreate()
        }
    }
}
