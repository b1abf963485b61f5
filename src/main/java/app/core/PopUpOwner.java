package app.core;

import android.view.View;

/**
 * The screen that explains pop-ups: the explanation's link to the pro benefits asks it to show
 * them.
 */
public interface PopUpOwner {
    /** Shows what the pro version adds; view is the tapped link. */
    void showProBenefits(View view);
}
