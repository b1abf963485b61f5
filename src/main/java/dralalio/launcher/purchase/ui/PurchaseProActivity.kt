/*
 * Activity that shows the purchase screen, driven by a PurchasePresenter that reports screen
 * states through setPurchaseState. Each reported state is turned into two views: a content view
 * chosen by lock state (unlocked or locked) and a screen view chosen by the exact state. State
 * changes run in launched coroutines that are serialized by a mutex, and pendingState holds the
 * newest requested state. onStart connects billing, registers the presenter as a purchase listener
 * and, on the first start, schedules a delayed refresh that enables state handling. onStop
 * releases the views and removes the presenter's listeners.
 */
package dralalio.launcher.purchase.ui

import android.os.Bundle
import android.view.ViewGroup
import app.core.BaseActivity
import app.core.BuildFlags
import app.core.ErrorPlanView
import app.core.Logger
import app.core.ManageSubPlanView
import app.core.ProductPlanView
import app.core.PromotionPlanView
import app.core.PurchaseContentView
import app.core.PurchaseScreenHost
import app.core.PurchaseScreenView
import app.core.PurchaseUnlockedView
import app.core.RecyclerContentView
import app.core.ThanksPlanView
import app.core.ThemeHelper
import app.core.LifetimePlanView
import app.core.SubscriptionPlanView
import dralalio.launcher.R
import dralalio.launcher.purchase.PurchasePresenter
import dralalio.launcher.purchase.PurchasePresenter.PurchaseScreenState
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PurchaseProActivity : BaseActivity(),
    PurchasePresenter.Host,
    PurchaseScreenHost {

    /**
     * Lock category for the content view. NONE is only the starting value; the mapping in
     * setPurchaseState never produces it.
     */
    enum class PurchaseLockState {
        NONE,
        UNLOCKED,
        LOCKED
    }

    private lateinit var rootContainer: ViewGroup
    private lateinit var purchasePresenter: PurchasePresenter
    private var contentView: PurchaseContentView? = null
    private var screenView: PurchaseScreenView? = null

    private var loadJob: Job? = null
    /**
     * Becomes true 800 ms after the first onStart. Until then setPurchaseState ignores every
     * state.
     */
    private var started = false

    private val mutex = Mutex()

    private var screenState = PurchaseScreenState.NONE
    private var lockState = PurchaseLockState.NONE
    /**
     * Holds the newest requested state. Jobs read it inside the lock, so when several calls queue
     * up, the first job applies the latest state and the later jobs find screenState already equal
     * and skip the rebuild.
     */
    private var pendingState = screenState

    override fun presenter() = purchasePresenter

    override fun mode(): Int {
        return 3
    }

    override fun rootView(): ViewGroup? {
        return rootContainer
    }

    /**
     * Evaluates to 0x210 when a light navigation bar is supported and the theme is light, and to
     * 0x200 otherwise.
     */
    override fun flags(): Int {
        return (if (BuildFlags.supportsLightNavBar && !ThemeHelper.isDarkTheme(this)) 16 else 0) or
            0x200
    }

    override fun setShowMonthlySub(subId: Int) {
        val content = contentView
        if (content != null) {
            content.showMonthlySub(subId)
        }
    }

    /**
     * Suspends until the most recently launched state job finishes, and returns at once if no job
     * was ever launched.
     */
    override suspend fun awaitStateReady() {
        val job = loadJob
        if (job != null) {
            job.join()
        }
    }

    override fun onStart() {
        super.onStart()

        if (!started) {
            launch {
                delay(800)
                started = true
                presenter().refresh()
            }
        }

        val contentView = contentView
        contentView?.onCardShown()

        val sv = screenView
        if (sv != null) {
            // Restart the title animation if it exists but is not running
            val animator = sv.animator
            if (animator != null && !animator.isRunning) {
                val view = sv.titleView
                if (view != null) {
                    sv.startTitleAnimation(view)
                }
            }
        }

        // Register the presenter with the billing manager and refresh its state
        val presenter = presenter()
        presenter.billingManager.connect()
        val manager = presenter.billingManager
        // Prevents a duplicate registration when onStart runs again; onStop removes the presenter.
        if (!manager.purchaseListeners.contains(presenter)) {
            manager.purchaseListeners.add(presenter)
        }
        presenter.billingManager.queryPurchases(presenter)
        presenter.refresh()
        presenter.updateState()
    }

    override fun onStop() {
        super.onStop()
        contentView?.release()
        val sv = screenView
        if (sv != null) {
            // Clearing the animator as well as cancelling it means onStart's restart check, which
            // needs a non-null animator that is not running, will not fire for this view.
            sv.animator?.cancel()
            sv.animator = null
        }
        val presenter = presenter()
        presenter.billingManager.purchaseListeners.remove(presenter)
        presenter.billingManager.queryListeners.remove(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(appComponent().themes.themeRes())
        setContentView(R.layout.purchase_activity_base)

        rootContainer = findViewById(R.id.root_view)

        purchasePresenter = PurchasePresenter(
            appComponent(),
            this,
            this
        )
    }

    override fun setPurchaseState(state: PurchaseScreenState) {
        Logger.log("onPurchaseStateChanged: $state")

        // States that arrive before the delayed first refresh are dropped, not queued.
        if (!started) {
            return
        }

        pendingState = state
        // Each call replaces loadJob, so awaitStateReady waits only for the latest job.
        loadJob = launch {
            mutex.withLock {
                val preState = this@PurchaseProActivity.pendingState
                if (screenState != preState) {
                    screenState = preState
                    screenView?.animateHide()

                    // For example, PLANS_COMPLETE maps to UNLOCKED and gets a
                    // PurchaseUnlockedView. Every other state, including NONE and ERROR, maps to
                    // LOCKED and gets a RecyclerContentView.
                    val lock = when (preState) {
                        PurchaseScreenState.PLAN_FREE_BASIC,
                        PurchaseScreenState.PLAN_FREE_PRO,
                        PurchaseScreenState.PLAN_SUB_MONTH,
                        PurchaseScreenState.PLAN_SUB_YEAR,
                        PurchaseScreenState.PLAN_LIFETIME -> PurchaseLockState.LOCKED
                        PurchaseScreenState.PLANS_COMPLETE -> PurchaseLockState.UNLOCKED
                        else -> PurchaseLockState.LOCKED
                    }

                    // The content view is rebuilt only when the lock category changes. Going from
                    // PLAN_SUB_MONTH to PLAN_LIFETIME keeps the same RecyclerContentView and
                    // replaces only the screen view.
                    if (lockState != lock) {
                        lockState = lock

                        contentView?.release()
                        contentView?.animateOut()
                        val newView = when (lock) {
                            PurchaseLockState.NONE -> null
                            PurchaseLockState.UNLOCKED -> PurchaseUnlockedView(this@PurchaseProActivity, presenter())
                            PurchaseLockState.LOCKED -> RecyclerContentView(this@PurchaseProActivity)
                        }
                        contentView = newView
                        contentView?.attach()
                        contentView?.onCardShown()
                    }

                    // The result is null for NONE and PLANS_COMPLETE, so no screen view is shown
                    // in those states.
                    screenView = createScreenView(this@PurchaseProActivity, preState)
                }
            }
            // This runs outside the lock and after every job, even when the state did not change.
            screenView?.onCardShown()
        }
    }

    companion object {

        /**
         * Month and year both use SubscriptionPlanView, with index 0 and 1. Basic and pro both use
         * ProductPlanView, with index 0 and 1. Any state not listed throws SwitchCaseException
         * carrying the state's name.
         */
        fun createScreenView(activity: PurchaseProActivity, state: PurchaseScreenState): PurchaseScreenView? {
            return when (state) {
                PurchaseScreenState.NONE,
                PurchaseScreenState.PLANS_COMPLETE -> null
                PurchaseScreenState.PLAN_SUB_MONTH -> SubscriptionPlanView(activity, 0)
                PurchaseScreenState.PLAN_SUB_YEAR -> SubscriptionPlanView(activity, 1)
                PurchaseScreenState.PLAN_FREE_BASIC -> ProductPlanView(activity, 0)
                PurchaseScreenState.PLAN_FREE_PRO -> ProductPlanView(activity, 1)
                PurchaseScreenState.PLAN_LIFETIME -> LifetimePlanView(activity)
                PurchaseScreenState.ERROR -> ErrorPlanView(activity)
                PurchaseScreenState.PLAN_SUBS_MANAGE -> ManageSubPlanView(activity)
                PurchaseScreenState.PLAN_PROMO -> PromotionPlanView(activity)
                PurchaseScreenState.PLAN_THANKS -> ThanksPlanView(activity)
                else -> throw SwitchCaseException(state.toString())
            }
        }
    }
}
