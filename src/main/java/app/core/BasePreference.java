package app.core;

import android.content.SharedPreferences;
import android.view.View;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * One row of a preference screen: key, title, summary and icon, the screen it is attached to and
 * the click handler that runs when the row is tapped.
 */
public class BasePreference {

    /** Runs on a click; returning false consumes the click, true lets the row's own action run. */
    public interface ClickHandler {
        boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder);

        default boolean handle(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
            return onClick(preference, holder);
        }
    }

    public final String key;
    public PreferenceScreen screen;
    public int screenPosition;
    public SharedPreferences attachedSharedPreferences;

    public int layoutRes;
    public int widgetRes;
    public int titleRes = -1;
    public CharSequence title = "";
    public int summaryRes = -1;
    public CharSequence summary;
    public int iconRes;
    /** A drawn icon; shown instead of iconRes when set. */
    public android.graphics.drawable.Drawable icon;
    public boolean enabledState = true;
    public boolean visibleState = true;
    public boolean enabled = true;
    public boolean persistent = true;
    public String dependencyKey;
    public ClickHandler onClickListener;
    public ClickHandler clickHandler;
    public Object defaultValue;
    public int order;
    public long lastModified;

    public BasePreference(String key) {
        this.key = key;
    }

    /**
     * Called once the screen has taken this preference. A preference naming a dependency follows
     * that toggle's state and registers to hear its changes.
     */
    public void attach() {
        enabled = enabledState;
        if (dependencyKey == null) {
            return;
        }
        PreferenceKey cacheKey = new PreferenceKey(attachedSharedPreferences, dependencyKey);
        Boolean state = PreferenceCache.cachedValues.get(cacheKey);
        if (state != null) {
            enabled = enabledState && state;
        }
        LinkedList<WeakReference<BasePreference>> list = PreferenceCache.listeners.get(cacheKey);
        if (list == null) {
            list = new LinkedList<>();
            PreferenceCache.listeners.put(cacheKey, list);
        }
        list.add(new WeakReference<>(this));
    }

    /** The toggle this preference depends on has changed its state. */
    public void notifyDependencyChanged() {
        notifyChanged();
    }

    public final SharedPreferences getPrefs() {
        return persistent ? attachedSharedPreferences : null;
    }

    /** Shows this preference in the row. */
    public void bindViewHolder(PreferencesAdapter.ViewHolder holder) {
        View view = holder.itemView;
        view.setEnabled(enabled);
        holder.title.setText(titleRes != -1 ? view.getContext().getText(titleRes) : title);
        CharSequence summaryText = summaryRes != -1 ? view.getContext().getText(summaryRes) : summary;
        holder.summary.setText(summaryText);
        holder.summary.setVisibility(summaryText == null || summaryText.length() == 0 ? View.GONE : View.VISIBLE);
        if (icon != null) {
            holder.icon.setImageDrawable(icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else if (iconRes != 0) {
            holder.icon.setImageResource(iconRes);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the row's own action (a switch turns over and stores its state), then the click
     * handler, which reads the new state; a handler answering true has the row shown again.
     */
    public final void performClick(PreferencesAdapter.ViewHolder holder) {
        if (!enabled) {
            return;
        }
        onClick(holder);
        ClickHandler handler = clickHandler;
        if (handler != null && handler.handle(this, holder)) {
            notifyChanged();
        }
    }

    /** The row's own action on a click: plain rows have none. */
    public void onClick(PreferencesAdapter.ViewHolder holder) {
    }

    /** Rebinds the row if its screen is on show. */
    public void notifyChanged() {
        PreferenceScreen parent = screen;
        if (parent != null && parent.adapter != null && parent.adapter.getCurrentScreen() == parent) {
            parent.adapter.notifyItemChanged(screenPosition);
        }
    }
}
