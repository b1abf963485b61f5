/*
 * Click handler for a preference row that runs the promo item's action with the row's view. It
 * always returns false after the action.
 */
package app.core;

import android.view.View;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

public final class ProCardClickListener implements BasePreference.ClickHandler {
    public final HomePromotion.PromoItem proCard;

    public ProCardClickListener(HomePromotion.PromoItem proCard) {
        this.proCard = proCard;
    }

    @Override
    public final boolean onClick(BasePreference basePreference, PreferencesAdapter.ViewHolder holder) {
        View view = holder.itemView;
        proCard.getAction().invoke(view);
        return false;
    }
}
