/*
 * Koin definition lambda of arity two that ignores both its scope and its parameters and returns a
 * new CustomDialog on each call. INSTANCE is the one shared function object.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition of the single CustomDialog.
 */
public final class CustomDialogFactory extends Lambda implements Function2 {
    public static final CustomDialogFactory INSTANCE = new CustomDialogFactory();

    public CustomDialogFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new CustomDialog();
    }
}
