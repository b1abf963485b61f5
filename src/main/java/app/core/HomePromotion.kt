package app.core

import android.view.View
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.Channel

class HomePromotion(
    private val configProvider: FeaturesConfigProvider,
    private val restartHolder: RestartHolder,
    private val showPromo: (View, Int) -> Unit
) {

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
        val title: CharSequence,
        val subtitle: CharSequence,
        val action: (View) -> Unit
    )

    class PromoClickHandler(
        private val args: ActionItem.ActionItemArgs,
        private val promotion: HomePromotion
    ) : Function2<ActionItem, View, Unit> {
        override fun invoke(item: ActionItem, view: View) {
            AnalyticsLogger.logEvent(args.host.icon, "open_pro_promotion_in_home")
            args.host.settings.set(4L, true)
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
}
