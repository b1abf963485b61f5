/*
 * Fills in a DialogConfigBuilder for the pop-up explanation dialog: a title, an animated layout, a
 * message ending in a clickable link, a confirm button and a cancel button. The owner is captured
 * for the link's click handler and the action for the confirm button; both are stored at
 * construction and only read when invoke receives the builder.
 */
package app.core;

import android.text.SpannableStringBuilder;

import dralalio.launcher.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ExplainPopUpAction extends Lambda implements Function1 {
    public final PopUpOwner owner;
    public final Function0<Unit> action;

    public ExplainPopUpAction(PopUpOwner owner, Function0<Unit> action) {
        // Arity 1 matches invoke, which takes the builder as its single argument.
        super(1);
        this.owner = owner;
        this.action = action;
    }

    @Override
    public Object invoke(Object argument) {
        DialogConfigBuilder builder = (DialogConfigBuilder) argument;
        builder.setTitle(R.string.pop_up_explanation_title);
        DialogConfigBuilder.setLayout(
                builder,
                R.raw.pop_up_animation,
                false,
                true,
                2);

        SpannableStringBuilder builderSpanned = new SpannableStringBuilder();
        PopUpOwner owner = this.owner;
        builderSpanned.append(builder.context.getString(R.string.pop_up_explanation_message));
        // The link is appended right after this, so the space keeps the plain message and the
        // clickable text from running together.
        builderSpanned.append(' ');
        ClickableSpanHelper.appendClickable(
                builderSpanned,
                builder.context,
                R.string.pop_up_button_button_show_pro_benefits,
                null,
                new ViewClickAction(owner));
        builder.message = builderSpanned;
        builder.dismissible = true;
        DialogConfigBuilder.setButton(
                builder,
                R.string.pop_up_folder_create,
                0,
                0,
                false,
                new InvokeClickAction(action),
                14);
        builder.setNegativeButton(R.string.button_cancel, null);
        // Returning Unit satisfies Function1 when this is used as a Kotlin builder block.
        return Unit.INSTANCE;
    }
}
