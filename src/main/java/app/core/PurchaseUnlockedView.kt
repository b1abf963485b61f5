/*
 * Runs the screen shown after a purchase is unlocked. It finds the card, cover, text and button
 * views, sets up the subscription buttons from the billing state, and plays a staged reveal of the
 * card over its cover. animateReveal fades the cover and raises its elevation. It then springs the
 * card from the cover's position into place and scales in the text views with 1200 ms pauses
 * between them. animateHide plays the sequence in reverse and then removes rootView from
 * container. elevationApplied is shared by setupCardElevation, release and animateHide, so the
 * floating spring is started once and reset once.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import dralalio.launcher.purchase.BillingPeriod
import dralalio.launcher.purchase.PurchasePresenter
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PurchaseUnlockedView(host: PurchaseProActivity, presenter: PurchasePresenter) :
    PurchaseBaseView(host, R.layout.purchase_activity_unlocked), PurchaseBackgroundView.Listener {

    private val cardView: View = rootView.findViewById(R.id.card_view)
    private val cardCover: View = rootView.findViewById(R.id.card_cover)
    private val purchaseDateText: TextView = rootView.findViewById(R.id.purchase_date_text)
    private val manageSubButton: TextView = rootView.findViewById(R.id.manage_sub_button)
    private val changeSubPeriodButton: TextView = rootView.findViewById(R.id.change_sub_period_button)
    private val discoverFeaturesButton: TextView = rootView.findViewById(R.id.discover_features_button)
    private val headerTextView: TextView = rootView.findViewById(R.id.header_text_view)

    /**
     * Shown from showCard and onCardShown; release stops it only while its active flag is set,
     * unregistering it from sensorManager and recycling its task.
     */
    private var followCardLightingController =
        CardPresenter(
            activity,
            cardView,
            container
        )

    /**
     * Makes setupCardElevation run only once; release and animateHide clear it after resetting
     * cardElevationAnimator, so the next call starts the float again.
     */
    private var elevationApplied = false

    private val coverElevationAnimator =
        PropertyAnimator(
            cardCover,
            AnimationPresets.elevation
        )
            .also {
                it.spring(10f, 0.75f)
            }
    /**
     * Springs cardView's translationY: animateReveal aims it at 0 after placing the card over the
     * cover, and animateHide aims it back at the cover.
     */
    private val cardTranslationAnimator =
        PropertyAnimator(
            cardView,
            translationY,
            0f
        )
            .also {
                it.spring(50f, 0.85f)
            }

    // Undamped spring: keeps the card floating once started
    private val cardElevationAnimator =
        PropertyAnimator(
            cardView,
            translationY,
            0f
        )
            .also {
                it.spring(2f, 0f)
            }


    /**
     * Set on the first showCard, so playRevealLater is launched only once per view even if
     * showCard runs again.
     */
    private var revealStarted = false
    override suspend fun showCard() {
        followCardLightingController.show()

        if (!revealStarted) {
            revealStarted = true
            activity.launch {
                playRevealLater()
            }
        }

        // Camera distance follows the card's current width, for example 2400 for a 300 px card, so
        // the card must already be laid out here.
        cardView.cameraDistance = 8f * cardView.width
        animateReveal()
    }

    override fun onCardShown() {
        followCardLightingController.show()
        setupCardElevation()
    }

    private fun setupCardElevation() {
        if (elevationApplied) return
        elevationApplied = true

        cardElevationAnimator
            .apply {
                // Starting offset is 20 dp in pixels, which is 60 px at density 3, and it springs
                // toward 0.
                value = activity.resources.displayMetrics.density * 20f
                setTarget(0f)
            }
    }

    override fun onAttached(backgroundView: PurchaseBackgroundView) {

    }

    override fun onDetached(backgroundView: PurchaseBackgroundView) {
        TODO("not implemented")
    }

    override fun onPause() {

    }

    override fun release() {
        followCardLightingController
            .takeIf { it.active }
            ?.apply {
                active = false
                sensorManager.unregisterListener(this)
                recycleTask.recycle()
            }

        // Resets the floating spring only if it was started, so a repeated release does nothing
        // here.
        if (elevationApplied) {
            elevationApplied = false
            cardElevationAnimator.reset()
        }
    }


    override suspend fun animateReveal() {
        // @formatter:off
        AnimationPresets
            .animate(cardCover, 300)
            .awaitEnd()

        coverElevationAnimator
            .setTarget(activity.resources.getDimension(R.dimen.elevation_pro_background))

        coverElevationAnimator
            .springAndWait()

        // Moves the card onto the cover before the spring runs: cover y 400 and card y 600 give
        // translationY -200, which the spring then brings back to 0.
        cardView.translationY = cardCover.y - cardView.y

        // Gives the cover and the text views a translationZ equal to the card's elevation, so
        // their z-order matches the card while it moves.
        val cardControlElevation  = cardView.elevation
        cardCover   .translationZ = cardControlElevation
        headerTextView  .translationZ = cardControlElevation
        purchaseDateText      .translationZ =
            cardControlElevation
        manageSubButton    .translationZ =
            cardControlElevation
        changeSubPeriodButton  .translationZ =
            cardControlElevation
        discoverFeaturesButton .translationZ =
            cardControlElevation
        cardView.isVisible = true // make visible just
        // before animation
        // start


// Start spring animation
        cardTranslationAnimator
            .setTarget(0f) // Translate to the final position
        cardTranslationAnimator
            .springAndWait()

        setupCardElevation()

        // These scale springs are started without waiting; the 1200 ms delays stagger the date
        // text, header and features button, and only the last spring is awaited.
        PropertyAnimator(purchaseDateText, scale)
            .apply {
                spring(10f)
                setTarget(1f)
            }
        delay(1200)

        PropertyAnimator(headerTextView, scale)
            .apply {
                spring(10f)
                setTarget(1f)
            }

        delay(1200)
        PropertyAnimator(discoverFeaturesButton, scale)
            .apply {
                spring(10f)
                setTarget(1f)
            }.springAndWait()

    }
    // @formatter:on
    override suspend fun animateHide() {
        // @formatter:off
        AnimationPresets.hide(headerTextView)
        AnimationPresets.hide(purchaseDateText)
        AnimationPresets.hide(discoverFeaturesButton)
        if (elevationApplied) {
            elevationApplied = false
            cardElevationAnimator.reset()
        }

        val relaxedPositionAlpha = cardView.translationY
        // Adding the current offset measures from the card's laid-out top, so the card returns
        // over the cover wherever it rests: card y 610 with translationY 10 and cover y 400 give a
        // target of -200.
        val targetPosition       = cardCover.y - cardView.y + relaxedPositionAlpha
        cardTranslationAnimator
            .setTarget(targetPosition)
        cardTranslationAnimator
            .awaitSpringEnd()

        cardView.isVisible = false
        coverElevationAnimator
            .setTarget(0f)
        coverElevationAnimator
            .awaitSpringEnd()

        AnimationPresets
            .hide(cardCover)
            .awaitEnd()

        // Runs last, so the layout leaves container only after every awaited animation above has
        // ended.
        container.removeView(rootView)
    }
    // @formatter:on

    init {
        // The cover starts flat; animateReveal springs it up to elevation_pro_background and
        // animateHide brings it back to 0.
        cardCover.elevation = 0f
        // On each insets update, sets the manage button's bottom margin to the reported bottom
        // inset.
        manageSubButton
            .watchInsetsFlagged { view, insets, _, _ ->
                view.layoutParams
                    .let { it as ViewGroup.MarginLayoutParams }
                    .apply { bottomMargin = insets.bottomInset }
                    .let(view::setLayoutParams)
            }

        // Subscription controls are changed only when billing is enabled; otherwise the manage and
        // period buttons keep the visibility set in the layout.
        if (BillingStatus.current().enabled) {
            manageSubButton
                .apply {
                    isVisible = true
                    setOnClickListener(CardClickListener(this@PurchaseUnlockedView))
                }

            changeSubPeriodButton
                .takeIf { presenter.shouldShowMonthlySub() }
                ?.apply {
                    isVisible = true
                    activity.lifecycleScope.launch {
                        // Picks the label from the current period inside lifecycleScope: monthly
                        // offers yearly, yearly offers monthly, and any other period gives 0,
                        // which leaves the layout text as it is.
                        val textRes = when (billingRepository.currentPeriod()) {
                            BillingPeriod.MONTHLY -> R.string.sub_button_upgrade_to_yearly
                            BillingPeriod.YEARLY -> R.string.sub_button_downgrade_to_monthly
                            else -> 0
                        }
                        if (textRes != 0) {
                            setText(textRes)
                        }
                    }
                    setOnClickListener(
                        UpgradeClickListener(this@PurchaseUnlockedView, host)
                    )
                }

        }
        // Wired whether or not billing is enabled.
        discoverFeaturesButton
            .setOnClickListener(CardClickListener(host) )
    }

    companion object
}
