package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The recap's cancel action (beside the article prompt): the sheet closes and the callback hears it. */
public final class CancelAction implements Function1<Context, Unit> {
    public final DismissCallback onDismiss;

    public CancelAction(DismissCallback onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public Unit invoke(Context context) {
        onDismiss.onDismiss();
        return Unit.INSTANCE;
    }
}
