package app.core;

import android.content.Context;
import dralalio.launcher.dialog.DialogManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single DialogManager (the queue of sheets and dialogs), which logs through the AnalyticsLogger.
 */
public final class DialogFactory extends Lambda implements Function2 {
    public static final DialogFactory INSTANCE = new DialogFactory();

    public DialogFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new DialogManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
    }
}
