package app.core;

import android.content.Context;

public final class ContextProvider  extends Lambda implements Function2<Scope, ComponentRequest, Context> {
    public final Context context;

    public ContextProvider(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Context invoke(Scope scope, ComponentRequest componentRequest) {
        // Both arguments are ignored; every request gets the same captured context.
        return this.context;
    }
}
