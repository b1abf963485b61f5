package app.core;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import kotlin.jvm.functions.Function1;

/**
 * A preference set with a bar: a whole number from minValue to maxValue in steps of stepValue,
 * stored under its key (defaultValue until set). The summary shows the value through
 * valueFormatter; changeListener may refuse a new value.
 */
public class SeekBarPref extends BasePreference {

    /** Asked before a new value is stored; false keeps the old one. */
    public interface ChangeListener {
        boolean onValueChanged(SeekBarPref preference, PreferencesAdapter.ViewHolder holder, int value);
    }

    public int minValue;
    public int maxValue = 100;
    public int stepValue = 1;
    public Function1 valueFormatter;
    public ChangeListener changeListener;
    public int value;

    public SeekBarPref(String key) {
        super(key);
    }

    @Override
    public void attach() {
        super.attach();
        int fallback = defaultValue instanceof Integer ? (Integer) defaultValue : minValue;
        SharedPreferences prefs = getPrefs();
        value = prefs != null ? prefs.getInt(key, fallback) : fallback;
    }

    /** Takes a value the bar settled on, unless the listener refuses it. */
    public void commitValue(PreferencesAdapter.ViewHolder holder, int newValue) {
        if (newValue == value || (changeListener != null && !changeListener.onValueChanged(this, holder, newValue))) {
            notifyChanged();
            return;
        }
        value = newValue;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putInt(key, newValue).apply();
        }
        notifyChanged();
    }

    @Override
    public void bindViewHolder(final PreferencesAdapter.ViewHolder holder) {
        super.bindViewHolder(holder);
        if (valueFormatter != null && summaryRes == -1) {
            holder.summary.setText(String.valueOf(valueFormatter.invoke(value)));
        }
        SeekBar bar = holder.seekBar;
        if (bar == null) {
            return;
        }
        final int step = Math.max(1, stepValue);
        bar.setOnSeekBarChangeListener(null);
        bar.setMax((maxValue - minValue) / step);
        bar.setProgress((value - minValue) / step);
        bar.setEnabled(enabled);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                commitValue(holder, minValue + seekBar.getProgress() * step);
            }
        });
    }
}
