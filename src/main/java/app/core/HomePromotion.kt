package app.core

import android.view.View
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.Channel

class HomePromotion(
    private val configProvider: FeaturesConfigProvider,
    private val restartHolder: RestartHolder,
    private val showPromo: (View, Int) -> Unit
) : ProStatusListener, UsageObserver, org.koin.core.component.KoinComponent {

    /**
     * Built once on first access and reused afterwards; an unlimited buffer means sends never
     * suspend.
     */
    private val channel: Any by lazy(UnlimitedChannelFactory)

    suspend fun awaitChannel(): Any {
        return channel
    }

    private object UnlimitedChannelFactory : Function0<Any> {
        override fun invoke(): Any {
            return Channel<Any>(Channel.UNLIMITED)
        }
    }

    interface Consumer {
        fun accept(flags: BooleanFlags)
    }

    interface Callback {
        fun run()
    }

    class PromoItem(
        @JvmField val title: CharSequence,
        @JvmField val subtitle: CharSequence,
        val action: (View) -> Unit
    )

    class PromoClickHandler(
        private val args: ActionItemArgs,
        private val promotion: HomePromotion
    ) : Function2<ActionItem, View, Unit> {
        override fun invoke(item: ActionItem, view: View) {
            AnalyticsLogger.logEvent(args.host.analyticsLogger, "open_pro_promotion_in_home", null, 4)
            args.host.flags.setFlag(4L, true)
            promotion.showPromo(view, 1)
        }
    }

    class QuickPurchaseClickHandler(
        private val skipQuickPurchase: Boolean,
        private val promotion: HomePromotion,
        private val position: Int
    ) : Function1<Any?, Unit> {

        override fun invoke(value: Any?) {
            // Throws if value is null or not a View.
            val view = value as View
            // A missing flag counts as disabled, and skipQuickPurchase short-circuits before the
            // config lookup.
            val quickPurchaseEnabled = !skipQuickPurchase &&
                    (promotion.configProvider.flag("enable_quick_purchase") ?: false)

            if (quickPurchaseEnabled) {
                // The task holds the view only weakly, so a queued purchase does not keep a
                // detached view alive.
                val ref = WeakReference(view)
                val task = PromoTask(promotion, ref, position)
                val runner = promotion.restartHolder.restarter.runner
                // Mark the runner busy before handing it the purchase task.
                runner.busy.set(true)
                runner.exec(task)
            } else {
                promotion.showPromo(view, position)
            }
        }
    }
    /**
     * What the pro status unlocks; every gate is closed until the store reports an owned pro
     * purchase (onProStatusChanged).
     */
    class Settings(@JvmField val enabled: Boolean) {
        @JvmField val canPin: Boolean = enabled
        @JvmField val showAdvanced: Boolean = enabled
        @JvmField val customEnabled: Boolean = enabled
    }

    /** Hears each change of the pro status (register). */
    interface Listener : Consumer

    private var settings = Settings(false)
    val listeners = java.util.concurrent.CopyOnWriteArrayList<Listener>()

    /** The flags the listeners heard last (the purchase check swaps them). */
    @JvmField val state = java.util.concurrent.atomic.AtomicReference(BooleanFlags(false, false, false, false, false))

    /** The app's services; the purchase check posts the pro promotion card to their bus. */
    val services: AppComponent
        get() = getKoin().get(AppComponent::class)

    /** The home list's pro promotion card shows until pro is owned or the card was opened (flag 4). */
    override fun shouldShow(type: SuggestionType): Boolean =
        !settings.enabled && sharedPreferences.getLong(KEY_FLAGS, 0L) and 4L == 0L

    override fun createPrompt(type: SuggestionType, args: ActionItemArgs): ActionItem =
        ActionItem(args, dralalio.launcher.R.string.upgrade_to_pro, null, dralalio.launcher.R.string.button_more, null,
            dralalio.launcher.R.drawable.ic_star, null, 0, PromoClickHandler(args, this), 212)

    fun getSettings(): Settings = settings

    /**
     * The widgets placed where pro is needed (the pop-up widget), by row id; a removed widget
     * leaves. Kept in the preferences (KEY_POP_UP_WIDGETS), so they outlive a restart.
     */
    private val proWidgets by lazy {
        val stored = sharedPreferences.getStringSet(KEY_POP_UP_WIDGETS, emptySet())!!.map { it.toLong() }
        object : java.util.concurrent.CopyOnWriteArraySet<Long>(stored) {
            override fun add(element: Long) = super.add(element).also { save() }
            override fun remove(element: Long) = super.remove(element).also { save() }
            private fun save() = sharedPreferences.edit().putStringSet(KEY_POP_UP_WIDGETS, map { it.toString() }.toSet()).apply()
        }
    }

    fun state(): MutableSet<Long> = proWidgets

    /** The app's preferences, where the feature flag bits are kept. */
    val sharedPreferences: android.content.SharedPreferences
        get() = getKoin().get(android.content.SharedPreferences::class)

    /** Sets or clears one bit of the stored feature flags (KEY_FLAGS). */
    fun setFlag(flag: Long, value: Boolean) {
        val prefs = sharedPreferences
        val bits = prefs.getLong(KEY_FLAGS, 0L)
        prefs.edit().putLong(KEY_FLAGS, if (value) bits or flag else bits and flag.inv()).apply()
    }

    fun getState(): Settings = settings

    /** The feature flags as the consumers hear them (accept), for the pro status known now. */
    fun getFlags(): BooleanFlags = settings.enabled.let { BooleanFlags(it, it, it, it, it) }

    /**
     * Asks the store for the owned purchases again (the settings do on start); the status reaches
     * this promotion through onProStatusChanged. force also takes the status known now at once.
     */
    fun refresh(force: Boolean) {
        val proManager = getKoin().get<ProManager>(ProManager::class)
        if (force) onProStatusChanged(proManager.getStatus())
        proManager.refresh()
    }

    override fun onProStatusChanged(state: ProState) {
        if (state.isPro == settings.enabled) return
        settings = Settings(state.isPro)
        val flags = BooleanFlags(state.isPro, state.isPro, state.isPro, state.isPro, state.isPro)
        this.state.set(flags)
        listeners.forEach { it.accept(flags) }
    }

    /**
     * The buttons that lead to the purchase screen: "upgrade" and the list of all pro features.
     * scrollToFeature makes the screen open at the feature that asked (origin).
     */
    fun createInfo(scrollToFeature: Boolean, origin: Int): PromoItem {
        val context = restartHolder.context
        return PromoItem(
            context.getText(dralalio.launcher.R.string.upgrade_to_pro),
            context.getText(dralalio.launcher.R.string.purchase_pro_button_all_features)
        ) { view -> showPromo(view, if (scrollToFeature) origin else 0) }
    }

    /** Opens the purchase screen from the given view (or from the app when there is none). */
    fun showUpgrade(view: View?, origin: Int) {
        if (view != null) {
            showPromo(view, origin)
        } else {
            restartHolder.startPurchase(origin)
        }
    }

    companion object {
        const val KEY_FLAGS = "dralalio.launcher.key.FEATURE_FLAGS"
        const val KEY_POP_UP_WIDGETS = "dralalio.launcher.key.POP_UP_WIDGETS"

        /** register under the name the at-a-glance manager uses. */
        @JvmStatic
        fun observe(promotion: HomePromotion, listener: Listener, notifyNow: Boolean, defaults: Int) =
            register(promotion, listener, notifyNow, defaults)

        /** Adds the listener; bit 2 of defaults means notifyNow was left out (then false). */
        @JvmStatic
        fun register(promotion: HomePromotion, listener: Listener, notifyNow: Boolean, defaults: Int) {
            promotion.listeners.add(listener)
            if (notifyNow && (defaults and 2) == 0) {
                val pro = promotion.settings.enabled
                listener.accept(BooleanFlags(pro, pro, pro, pro, pro))
            }
        }
    }
}
