package app.core;

import android.content.SharedPreferences;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

/**
 * A preference with two states, stored under its key when persistent. Preferences that name it
 * as their dependency are enabled while it is checked.
 */
public abstract class TogglePreference extends DependentPreference {

    /** Asked before a new state is taken; false keeps the old state. */
    public interface CheckedChangeListener {
        boolean onCheckedChanged(TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked);
    }

    public boolean checked;
    public CheckedChangeListener checkedChangeListener;

    public TogglePreference(String key) {
        super(key);
    }

    @Override
    public void attach() {
        super.attach();
        boolean fallback = defaultValue instanceof Boolean && (Boolean) defaultValue;
        SharedPreferences prefs = getPrefs();
        checked = prefs != null ? prefs.getBoolean(key, fallback) : (checked || fallback);
        attachDependency();
    }

    /** Sets the state and stores it; it does not ask the listener. */
    public void setChecked(boolean value) {
        if (checked == value) {
            return;
        }
        checked = value;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
        if (screen != null) {
            attachDependency();
        }
        notifyChanged();
    }

    @Override
    public void onClick(PreferencesAdapter.ViewHolder holder) {
        boolean next = !checked;
        CheckedChangeListener listener = checkedChangeListener;
        if (listener == null || listener.onCheckedChanged(this, holder, next)) {
            setChecked(next);
        }
    }

    @Override
    public void bindViewHolder(PreferencesAdapter.ViewHolder holder) {
        super.bindViewHolder(holder);
        if (holder.widget != null) {
            holder.widget.setChecked(checked);
        }
    }
}
