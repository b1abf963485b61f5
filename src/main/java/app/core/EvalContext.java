package app.core;

import android.content.Context;

/** Where a preference rule is evaluated: the context and the options it was built with. */
public final class EvalContext {
    public final Context context;
    public final Options config;

    private EvalContext(Context context, Options config) {
        this.context = context;
        this.config = config;
    }

    public static EvalContext create(Context context, Options options) {
        return new EvalContext(context, options);
    }
}
