package app.core;

import android.view.View;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

public final class ProCardClickListener implements BasePreference.ClickHandler {
    public final ProCardText proCard;

    public ProCardClickListener(ProCardText proCard) {
        this.proCard = proCard;
    }

    @Override
    public final boolean onClick(BasePreference basePreference, PreferencesAdapter.ViewHolder holder) {
        // The holder's view is passed to the card's own click action, and this handler always
        // returns false.
        View view = holder.itemView;
        proCard.clickAction.onClick(view);
        return false;
    }
}
