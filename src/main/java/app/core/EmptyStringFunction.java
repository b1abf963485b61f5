package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

// Formats every seek bar value as an empty label
public final class EmptyStringFunction extends Lambda implements Function1 {

    /**
     * Shared instance; it holds no state.
     */
    public static final EmptyStringFunction INSTANCE = new EmptyStringFunction();

    public EmptyStringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        // Always blank, whatever the value.
        return "";
    }
}
