package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rule of the "hide status bar" switch: every state is taken; the home screen reads the
 * setting and shows or hides the status bar itself.
 */
public final class StatusBarStyle extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final StatusBarStyle INSTANCE = new StatusBarStyle();

    private StatusBarStyle() {
        super(1);
    }

    @Override
    public Boolean invoke(Object checked) {
        return Boolean.TRUE;
    }
}
