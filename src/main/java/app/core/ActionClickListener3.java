/*
 * Handles taps on two controls of the purchase plan sheet: action 0 opens a help article through
 * the sheet's context, and any other action toggles the presenter's all-plans view and refreshes
 * the plans.
 */
package app.core;

import android.view.View;

import dralalio.launcher.purchase.PurchasePresenter;

public final class ActionClickListener3 implements View.OnClickListener {

    public final int action;
    public final PurchasePlanSheet owner;

    public ActionClickListener3(PurchasePlanSheet helpSheet, int action) {
        this.action = action;
        this.owner = helpSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebLinkOpener.open(this.owner.context, "https://help.app.example/article/10-purchase-help");
                return;
            default:
                PurchasePresenter purchasePresenter = this.owner.presenter;
                // The flag is flipped before the check, so the analytics event is logged only when
                // switching to showing all plans, not when hiding them.
                purchasePresenter.showAllPlans = !purchasePresenter.showAllPlans;
                if (purchasePresenter.showAllPlans) {
                    AnalyticsLogger.log(AppComponent.lookup(AnalyticsLogger.class), "pro_show_all_plans", null, 2);
                }
                purchasePresenter.refreshPlans();
                return;
        }
    }
}
