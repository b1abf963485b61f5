/*
 * invoke configures a dialog builder that arrives as an untyped argument. It sets the title,
 * dismissibility and choices layout, then installs a content binder that builds the radio buttons
 * once the dialog's view exists. Subclasses supply the title, the labels, the current index and
 * what a choice does.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills a dialog with one setting's choices as a list of radio buttons, the current one checked;
 * tapping a choice takes it and closes the dialog.
 */
public abstract class ChoiceDialogAction extends Lambda<Unit> implements Function1<Object, Unit> {
    protected ChoiceDialogAction() {
        super(1);
    }

    protected abstract int titleRes();

    protected abstract CharSequence[] labels(Context context);

    /** The index of the current choice. */
    protected abstract int selected();

    protected abstract void choose(int index);

    @Override
    public Unit invoke(Object rawBuilder) {
        DialogConfigBuilder builder = (DialogConfigBuilder) rawBuilder;
        builder.setTitle(titleRes());
        builder.dismissible = true;
        builder.layoutRes = R.layout.dialog_choices;
        // Labels and the current index are read when the content is bound, not when invoke runs,
        // so they reflect the setting at display time.
        builder.contentBinder = (state, view) -> {
            RadioGroup group = view.findViewById(R.id.choices);
            CharSequence[] labels = labels(view.getContext());
            int current = selected();
            for (int i = 0; i < labels.length; i++) {
                RadioButton button = new RadioButton(view.getContext());
                button.setId(View.generateViewId());
                button.setText(labels[i]);
                group.addView(button);
                // Checking after addView lets the group record the checked button; an index
                // outside the labels leaves none checked.
                button.setChecked(i == current);
                // The index is copied into a final local so that each listener keeps its own
                // position.
                final int index = i;
                button.setOnClickListener(clicked -> {
                    choose(index);
                    state.dismiss();
                });
            }
            return Unit.INSTANCE;
        };
        return Unit.INSTANCE;
    }
}
