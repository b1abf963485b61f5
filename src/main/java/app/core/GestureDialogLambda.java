/*
 * Holds one shared function that fills a gesture navigation dialog with a title, a message, a More
 * button running OpenGestureHelpAction and a Cancel button given a null listener.
 * FeaturesPreferences passes this instance to DialogManager.show.
 */
package app.core;

import dralalio.launcher.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Fills in the gesture navigation dialog.
 */
public final class GestureDialogLambda extends Lambda<Unit> implements Function1<DialogConfigBuilder, Unit> {

    /**
     * The function keeps no state, so this one instance is reused by every caller.
     */
    public static final GestureDialogLambda gestureDialog = new GestureDialogLambda();

    public GestureDialogLambda() {
        super(1);
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitle(R.string.dialog_gesture_navigation_title);
        DialogConfigBuilder.setMessageRes(builder, R.string.dialog_gesture_navigation_message_v2, false, 2);

        DialogConfigBuilder.setButton(builder,
                R.string.button_more,
                0,
                0,
                false,
                OpenGestureHelpAction.INSTANCE,
                14);

        builder.setNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }

}
