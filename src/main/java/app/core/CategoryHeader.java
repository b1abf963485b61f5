package app.core;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

/** A title row that starts a group of preferences; it cannot be clicked. */
public class CategoryHeader extends BasePreference {
    public CategoryHeader(String key) {
        super(key);
        enabledState = false;
    }

    @Override
    public void bindViewHolder(PreferencesAdapter.ViewHolder holder) {
        super.bindViewHolder(holder);
        holder.itemView.setClickable(false);
    }
}
