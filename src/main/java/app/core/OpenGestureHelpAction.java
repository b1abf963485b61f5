/*
 * Click action that opens the gesture-navigation help article through WebLinkOpener. It is one
 * shared stateless instance. It is invoked with a sheet view holder as receiver and the clicked
 * view as argument, and it returns Unit.
 */
package app.core;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OpenGestureHelpAction extends Lambda implements Function2 {
    public static final OpenGestureHelpAction INSTANCE;

    static {
        OpenGestureHelpAction instance = new OpenGestureHelpAction();
        INSTANCE = instance;
    }

    public OpenGestureHelpAction() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object argument) {
        SheetViewHolder viewHolder = (SheetViewHolder) receiver;
        View clickedView = (View) argument;
        // The context comes from the clicked view, so the action needs no stored context and works
        // for any sheet it is attached to.
        WebLinkOpener.open(clickedView.getContext(), "https://help.app.example/article/7-gesture-navigation");
        return Unit.INSTANCE;
    }
}
