package app.core;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import kotlin.jvm.functions.Function1;

/**
 * A settings switch whose new state a rule accepts or refuses (accept gets the new state and
 * answers whether the switch takes it); titleRes and summaryRes name the switch's row.
 */
public final class LockScreenChangeListener implements TogglePreference.CheckedChangeListener {
    public final PreferenceScreenBase screen;
    public final int titleRes;
    public final int summaryRes;
    public final Function1<Object, ?> accept;

    public LockScreenChangeListener(PreferenceScreenBase screen, int titleRes, int summaryRes, Function1<Object, ?> accept) {
        this.screen = screen;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.accept = accept;
    }

    @Override
    public boolean onCheckedChanged(TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked) {
        return Boolean.TRUE.equals(accept.invoke(checked));
    }
}
