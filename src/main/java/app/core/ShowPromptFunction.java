/*
 * Four-argument function that ignores every argument and asks the stored widget section's
 * repository to choose, then returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the prompt for the widget section's repository when invoked.
 *
 */
public final class ShowPromptFunction extends Lambda implements Function4 {

    public final LauncherInitializer owner;
    public final AbstractWidgetSection state;

    public ShowPromptFunction(LauncherInitializer owner, AbstractWidgetSection state) {
        super(4);
        this.owner = owner;
        this.state = state;
    }

    @Override
    public Object invoke(Object selectedItem, Object section, Object layoutInflater, Object args) {
        // Uses the section captured at construction, not the section argument passed in.
        state.getWidgetRepository().choose();
        return Unit.INSTANCE;
    }
}
