package app.core;

import android.view.View;

import dralalio.launcher.dialog.DialogManager;

/**
 * The pop-up explanation from the features settings: the dialog queue it is shown in, and the
 * pro benefits its link opens (the purchase screen, from the tapped link).
 */
public final class ExplanationDialog implements PopUpOwner {
    public final DialogManager dialogManager = AppComponent.lookup(DialogManager.class);

    @Override
    public void showProBenefits(View view) {
        AppComponent.lookup(HomePromotion.class).showUpgrade(view, 0);
    }
}
