/*
 * Preference built from the config of an evaluation context, reporting the negation of a boolean
 * value and taking enablement from the entry's state.
 */
package app.core;

import android.content.Context;

public class InvertedPreference extends Preference {

    public InvertedPreference(final Context context, final Options options) {
        super(EvalContext.create(context, options).config);
    }

    @Override public boolean convertValue(final Object value) {
        return !((Boolean) value).booleanValue();
    }

    @Override public boolean isEnabled(final Entry entry) {
        return entry.state.enabled;
    }
}
