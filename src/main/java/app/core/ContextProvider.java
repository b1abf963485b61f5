package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextProvider  extends Lambda implements Function2<Scope, Scope, Context> {
    public final Context context;

    public ContextProvider(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Context invoke(Scope scope, Scope componentRequest) {
        // Both arguments are ignored; every request gets the same captured context.
        return this.context;
    }
}
