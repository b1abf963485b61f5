package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition of PromptSource: a new PromptSource; the scope and the parameters are not read.
 */
public final class PromptFactory extends Lambda implements Function2 {
    public static final PromptFactory INSTANCE = new PromptFactory();

    public PromptFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new PromptSource();
    }
}
