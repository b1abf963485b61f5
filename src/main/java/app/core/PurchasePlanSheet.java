/*
 * Purchase sheet that shows a help button, a toggle for all plans, a renewal notice and three
 * price buttons. bindViews looks up the presenter's primary SKU triple and its optional secondary
 * triple in skuDetailsById. It calls buildPriceText once per button, pairing each primary plan as
 * the base with its secondary counterpart as the offer, then passes the three texts to the
 * subclass through bindPlans. Subclasses decide isRegionExempt, which controls the asterisks on
 * prices and on the notice. They may also override isAllPlansButtonVisible and
 * isPlanFallbackEnabled.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.purchase.BillingPeriod;
import dralalio.launcher.purchase.PurchasePresenter;
import dralalio.launcher.util.SwitchCaseException;

import com.android.billingclient.api.SkuDetails;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchasePlanSheet extends PurchaseScreenView {
    public static final Companion Companion = new Companion();

    public final boolean allPlansEnabled;
    public final TextView tertiaryButton;
    /**
     * Set to true in the constructor and never reassigned, so bindViews always shows and wires the
     * help button.
     */
    public final boolean helpVisible;
    public final TextView helpButton;

    public final TextView allPlansButton;
    public final TextView dividerButton;
    public final TextView primaryButton;

    public PurchasePlanSheet(PurchaseScreenHost sheetHost) {
        super(sheetHost, R.layout.purchase_sheet_purchase_plan);
        this.tertiaryButton = (TextView) this.rootView.findViewById(R.id.button_tertiary);
        this.helpButton = (TextView) this.rootView.findViewById(R.id.button_small_help);
        this.allPlansButton = (TextView) this.rootView.findViewById(R.id.button_small_all_plans);
        this.dividerButton = (TextView) this.rootView.findViewById(R.id.divider_button_small);
        // Aliases the superclass's main button, so getMainButton returns that same view.
        this.primaryButton = this.mainButton;
        this.helpVisible = true;
        // Read once from the presenter at construction. isAllPlansButtonVisible returns it unless
        // a subclass overrides that method.
        this.allPlansEnabled = presenter.shouldShowMonthlySub() || presenter.isAllPlansAvailable();
    }

    @Override
    public TextView getMainButton() {
        return this.primaryButton;
    }

    /**
     * Builds the two-line button text: a headline, then a smaller HTML price line. Either SKU may
     * be null. The flag lets a free-trial headline appear when the billing state reports a free
     * trial.
     */
    public final CharSequence buildPriceText(SkuDetails skuDetails, SkuDetails skuDetails2, boolean z) {
        SkuDetails skuDetails3;
        int i;
        int i2;
        CharSequence charSequence = null;
        CharSequence fromHtml;
        // Show the offer unless it shares its subscription period with the base plan and costs more.
        // In that case, or when the offer is null, fall back to the base plan.
        if (skuDetails2 != null) {
            i2 = 0;
            // Example: a base and an offer with the same period at 30,000,000 and 40,000,000
            // micros set the flag, so the base is shown. With the offer at 20,000,000, the offer
            // is shown instead.
            if (skuDetails == null || !Intrinsics.areEqual(skuDetails2.getSubscriptionPeriod(), skuDetails.getSubscriptionPeriod()) ? false : skuDetails2.getPriceAmountMicros() > skuDetails.getPriceAmountMicros()) {
                i2 = 1;
            }
            if (i2 == 0) {
                skuDetails3 = skuDetails2;
            } else {
                skuDetails3 = null;
            }
            if (skuDetails3 == null) {
                skuDetails3 = skuDetails;
            }
        } else {
            skuDetails3 = skuDetails;
        }
        // From here on, skuDetails is the comparison plan. It stays the base only when an offer
        // exists and is shown instead of the base. An equal base and offer leave no comparison.
        if (skuDetails2 == null || Intrinsics.areEqual(skuDetails, skuDetails3)) {
            skuDetails = null;
        }
        // Reached only when both SKUs are null.
        if (skuDetails3 == null) {
            return this.resources.getString(R.string.upgrade_to_pro);
        }
        if (z && this.presenter.getBillingState().freeTrial) {
            Integer freeTrialText;
            // The shown plan's trial period string must match exactly. Any other value leaves
            // charSequence null, so a period-based headline is used instead.
            switch (skuDetails3.getFreeTrialPeriod()) {
                case "P1W":
                    freeTrialText = R.string.sub_button_free_week;
                    break;
                case "P2W": {
                    String optString2;
                    if (skuDetails != null) {
                        optString2 = skuDetails.getFreeTrialPeriod();
                    } else {
                        optString2 = null;
                    }
                    // The compared plan offers one free week, this one two
                    freeTrialText = "P1W".equals(optString2)
                            ? R.string.sub_button_two_free_weeks_instead_of_one
                            : R.string.sub_button_two_free_weeks;
                    break;
                }
                case "P4W2D":
                    freeTrialText = R.string.sub_button_free_month;
                    break;
                case "P8W5D":
                    freeTrialText = R.string.sub_button_free_two_months;
                    break;
                default:
                    freeTrialText = null;
                    break;
            }
            if (freeTrialText != null) {
                charSequence = this.resources.getText(freeTrialText);
            }
        }
        // The period is derived from the SKU id, not from the subscription period. An id that maps
        // to no period throws at the end of the method.
        BillingPeriod billingPeriodOf = BillingPeriods.periodOf(skuDetails3.getSku());
        if (billingPeriodOf != null) {
            switch (billingPeriodOf) {
                case MONTHLY:
                    i = R.string.sub_button_period_month;
                    break;
                case YEARLY:
                    i = R.string.sub_button_period;
                    break;
                case LIFETIME:
                    i = R.string.iap_button_period;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string = this.resources.getString(i);
            // Headline priority is the free-trial text, then the lifetime purchase text, then the
            // subscription text. A discount message below can still replace the subscription text.
            if (charSequence != null) {
                fromHtml = charSequence;
            } else if (billingPeriodOf == BillingPeriod.LIFETIME) {
                fromHtml = this.resources.getString(R.string.iap_button);
            } else {
                fromHtml = this.resources.getString(R.string.sub_button_v2);
            }
            // When the comparison shares its subscription period and costs more, show both prices as
            // a reduction. Otherwise show only the shown price.
            String string2 = (skuDetails == null || !Intrinsics.areEqual(skuDetails.getSubscriptionPeriod(), skuDetails3.getSubscriptionPeriod()) || skuDetails.getPriceAmountMicros() <= skuDetails3.getPriceAmountMicros()) ? this.resources.getString(R.string.concatenation_price_with_period, skuDetails3.getPrice(), string) : this.resources.getString(R.string.concatenation_reduced_price_with_period, skuDetails.getPrice(), skuDetails3.getPrice(), string);
            // The percentage saving applies only across different subscription periods, and
            // only from monthly to yearly.
            if (skuDetails != null && !Intrinsics.areEqual(skuDetails.getSubscriptionPeriod(), skuDetails3.getSubscriptionPeriod())) {
                // Only a monthly comparison against a shown yearly plan produces a percentage. Any
                // other pairing resets i2 to 0 and adds nothing.
                BillingPeriod billingPeriodOf2 = BillingPeriods.periodOf(skuDetails.getSku());
                BillingPeriod billingPeriod = BillingPeriod.MONTHLY;
                BillingPeriod billingPeriod2 = BillingPeriod.YEARLY;
                if (billingPeriodOf2 != billingPeriod || BillingPeriods.periodOf(skuDetails3.getSku()) != billingPeriod2) {
                    i2 = 0;
                } else {
                    // Saving of the yearly plan against twelve monthly payments, in percent
                    long priceAmountMicros = skuDetails.getPriceAmountMicros() * 12;
                    long priceAmountMicros2 = skuDetails3.getPriceAmountMicros();
                    // A yearly price above twelve monthly payments yields 0 rather than a negative
                    // saving.
                    if (priceAmountMicros >= priceAmountMicros2) {
                        // Example: 5,000,000 micros monthly gives 60,000,000 a year. A yearly
                        // price of 45,000,000 gives floor((1 - 0.75) * 100) = 25, shown as 25%. A
                        // saving below one percent floors to 0 and shows no message.
                        i2 = (int) Math.floor((1 - (((double) priceAmountMicros2) / ((double) priceAmountMicros))) * 100);
                    } else {
                        i2 = 0;
                    }
                }
                if (i2 > 0) {
                    String string3 = this.context.getString(R.string.purchase_discount_message, i2 + "%");
                    // When a free-trial headline is present, the saving is appended to the price
                    // line with a dot. Otherwise it takes the headline's place.
                    if (billingPeriodOf == BillingPeriod.LIFETIME || charSequence != null) {
                        string2 = this.resources.getString(R.string.concatenation_dot, string2, string3);
                    } else {
                        fromHtml = string3;
                    }
                }
            }
            // The free-trial wrapper goes around the whole price line, including any saving added
            // above.
            if (charSequence != null) {
                string2 = this.resources.getString(R.string.sub_button_price_free_trial, string2);
            }
            // i2 is reused here as a flag. Outside exempt regions, every non-lifetime price ends
            // with an asterisk, matching the asterisk bindViews puts before the notice.
            if (!isRegionExempt() && billingPeriodOf != BillingPeriod.LIFETIME) {
                i2 = 1;
            } else {
                i2 = 0;
            }
            if (i2 != 0) {
                string2 = this.resources.getString(R.string.asterisk_at_the_end, string2);
            }
            // The headline is appended as plain text, and only the price line is parsed as HTML.
            // API 24 and later use the overload with mode flags, earlier versions the legacy one.
            // The price line is drawn at about 0.857 of the headline's size.
            SpannableStringBuilder append = new SpannableStringBuilder().append(fromHtml).append('\n');
            if (Build.VERSION.SDK_INT >= 24) {
                fromHtml = Html.fromHtml(string2, 63);
            } else {
                fromHtml = Html.fromHtml(string2);
            }
            return append.append(fromHtml, new RelativeSizeSpan(0.85714287f), 0);
        }
        // Reached only when the SKU id maps to no billing period.
        throw new SwitchCaseException("null");
    }

    /**
     * When this returns false, non-lifetime price lines and the renewal notice both carry an
     * asterisk.
     */
    public abstract boolean isRegionExempt();

    public boolean isAllPlansButtonVisible() {
        return this.allPlansEnabled;
    }

    /**
     * Receives the texts in the order bindViews builds them: primary third with secondary third,
     * primary first with secondary first, then the second plan, which is the only one allowed a
     * trial headline.
     */
    public abstract void bindPlans(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3);

    /**
     * When true and there is no secondary second plan, bindViews prices the primary second plan
     * against the primary first instead of against itself.
     */
    public boolean isPlanFallbackEnabled() {
        return false;
    }

    /**
     * Binds the optional info text, the small buttons and the notice, then builds and hands over
     * the three price texts. It may run again, since the all-plans label depends on the
     * presenter's current showAllPlans.
     */
    @Override
    public final void bindViews() {
        Boolean bool = this.presenter.featureFlags.getBoolean("show_free_trials_suspended_in_india");
        // A missing flag counts as false, so the suspended-trial info stays hidden.
        if (bool == null ? false : bool.booleanValue()) {
            TextView textView = (TextView) this.rootView.findViewById(R.id.info_text_view);
            textView.setVisibility(View.VISIBLE);
            Context context = textView.getContext();
            textView.setText(ContextUtilsKt.getStringWithArgs(context, R.string.concatenation_dot, R.string.free_trial_suspended_in_india, R.string.button_tap_to_learn_more, context.getString(R.string.free_trial_suspended_in_india), context.getString(R.string.button_tap_to_learn_more)));
            textView.setOnClickListener(new InfoClickListener(textView));
        }
        this.helpButton.setVisibility((this.helpVisible ? (View.VISIBLE) : (View.GONE)));
        if (this.helpVisible) {
            this.helpButton.setOnClickListener(new ActionClickListener3(this, 0));
        }
        boolean allPlansVisible = isAllPlansButtonVisible();
        this.allPlansButton.setVisibility((allPlansVisible ? (View.VISIBLE) : (View.GONE)));
        if (allPlansVisible) {
            // The label switches between viewing plans and going back, following the presenter's
            // showAllPlans at bind time.
            this.allPlansButton.setText(!this.presenter.showAllPlans ? (R.string.purchase_view_plans) : (R.string.button_go_back));
            this.allPlansButton.setOnClickListener(new ActionClickListener3(this, 1));
        }
        // The divider only appears when both small buttons are visible.
        this.dividerButton.setVisibility((((this.helpVisible) && (isAllPlansButtonVisible())) ? (View.VISIBLE) : (View.GONE)));
        boolean z2 = this.presenter.getBillingState().freeTrial;
        Context context2 = this.context;
        String formatText = ContextUtilsKt.getStringWithArgs(context2, R.string.concatenation_dot, R.string.sub_button_renewal_automatic, R.string.sub_button_cancel, context2.getString(R.string.sub_button_renewal_automatic), context2.getString(R.string.sub_button_cancel));
        Context context3 = this.context;
        // The notice is the renewal and cancel text, followed on a new line by the trial notice or
        // the already-participated notice, chosen by the billing state's freeTrial.
        String formatText2 = ContextUtilsKt.getStringWithArgs(context3, R.string.concatenation_newline, 0, z2 ? (R.string.purchase_free_trial_notice) : (R.string.purchase_free_trial_participated_notice), formatText, context3.getString(z2 ? (R.string.purchase_free_trial_notice) : (R.string.purchase_free_trial_participated_notice)));
        if (!isRegionExempt()) {
            formatText2 = this.context.getString(R.string.asterisk_at_the_beginning, formatText2);
        }
        TextView noticeTextView = this.noticeView;
        noticeTextView.setVisibility(View.VISIBLE);
        noticeTextView.setText(formatText2);
        PurchasePresenter purchasePresenter = this.presenter;
        // Any id missing from skuDetailsById yields null here, which buildPriceText accepts.
        SkuDetails primarySkuDetails = (SkuDetails) purchasePresenter.skuDetailsById.get(purchasePresenter.primarySku.getFirst());
        PurchasePresenter purchasePresenter2 = this.presenter;
        SkuDetails primarySkuDetails2 = (SkuDetails) purchasePresenter2.skuDetailsById.get(purchasePresenter2.primarySku.getSecond());
        PurchasePresenter purchasePresenter3 = this.presenter;
        SkuDetails primarySkuDetails3 = (SkuDetails) purchasePresenter3.skuDetailsById.get(purchasePresenter3.primarySku.getThird());
        PurchasePresenter purchasePresenter4 = this.presenter;
        Triple<String, String, String> multiHolder2 = purchasePresenter4.secondarySku;
        Triple<SkuDetails, SkuDetails, SkuDetails> multiHolder;
        // The secondary triple is optional. Without it, every offer passed below is null or a
        // fallback.
        if (multiHolder2 != null) {
            multiHolder = new Triple<>(
                    (SkuDetails) purchasePresenter4.skuDetailsById.get(multiHolder2.getFirst()),
                    (SkuDetails) purchasePresenter4.skuDetailsById.get(purchasePresenter4.secondarySku.getSecond()),
                    (SkuDetails) purchasePresenter4.skuDetailsById.get(purchasePresenter4.secondarySku.getThird()));
        } else {
            multiHolder = null;
        }
        // Only the third call passes true, so only that button can show a free-trial headline.
        CharSequence buildPriceText = buildPriceText(primarySkuDetails3, multiHolder != null ? multiHolder.getThird() : null, false);
        CharSequence buildPriceText2 = buildPriceText(primarySkuDetails, multiHolder != null ? multiHolder.getFirst() : null, false);
        SkuDetails skuDetails2 = primarySkuDetails;
        // Example: with no secondary plan and fallback off, base and offer are both the primary
        // second plan, so it is priced with no comparison. With fallback on, the primary second
        // plan is priced against the primary first.
        if ((multiHolder != null ? multiHolder.getSecond() : null) != null || !isPlanFallbackEnabled()) {
            skuDetails2 = primarySkuDetails2;
        }
        SkuDetails skuDetails3 = null;
        if (multiHolder != null) {
            skuDetails3 = multiHolder.getSecond();
        }
        bindPlans(buildPriceText, buildPriceText2, buildPriceText(skuDetails2, skuDetails3 == null ? primarySkuDetails2 : skuDetails3, true));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
