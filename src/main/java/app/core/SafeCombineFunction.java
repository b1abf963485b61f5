package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SafeCombineFunction extends Lambda implements Function2 {
    public static final SafeCombineFunction INSTANCE = new SafeCombineFunction();

    public SafeCombineFunction() {
        // Arity 2 matches Function2.
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The casts throw ClassCastException unless the arguments are a Scope and a
        // ParametersHolder, in that order.
        Scope scope = (Scope) first;
        ParametersHolder request = (ParametersHolder) second;
        CoroutineContext lub = ((AppComponent) scope.get(
                Reflection.getOrCreateKotlinClass(
                        AppComponent.class),
                null,
                null
        )).getCoroutineContext();

        Job lubInside = lub.get(Job.Key);
        // The new scope's job is a child Job of the component context's Job, joined with
        // the default dispatcher.
        CompletableJob inBetween = JobKt.Job(lubInside);
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        return CoroutineScopeKt.CoroutineScope(inBetween.plus(
                Dispatchers.getDefault()));
    }
}
