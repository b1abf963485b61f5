/*
 * Configures the update dialog opened by showUpdatePromptIfNeeded: the update title, a positive
 * button wired to UpdatePromptPositiveAction, and a cancel button with a null listener. One shared
 * instance is handed to the dialog manager.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class UpdatePromptConfigurer extends Lambda<Unit> implements Function1<DialogConfigBuilder, Unit> {
    public static final UpdatePromptConfigurer INSTANCE = new UpdatePromptConfigurer();

    public UpdatePromptConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitleRes(R.string.update_prompt_title);

        DialogConfigBuilder.setButton(builder, R.string.update_prompt_positive, 0, 0, false,
                UpdatePromptPositiveAction.INSTANCE, 14);

        builder.setNegativeButton(R.string.button_cancel, null);

        return Unit.INSTANCE;
    }
}
