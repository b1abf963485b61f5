package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.context.GlobalContext;

/**
 * Wraps the Koin GlobalContext (SharedState is a copy of it) so it can serve as a StateSource.
 */
public final class StateHolder implements StateSource {
    public final GlobalContext state;

    /** The state a PendingStateTask of mode 0 moves from pending into current. */
    public Object current;
    public Object pending;

    /** Where the purchase check (FlowStateUpdater) runs; the log lines of its loads carry the tag. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final String tag = "StateHolder";

    /** The signature known for each loaded sku; null until the store has answered again. */
    public final Map<String, String> signatureStore = Collections.synchronizedMap(new HashMap<>());

    public StateHolder(GlobalContext state) {

       this.state = state;
    }

    /** The promotion whose feature flags the purchase check sets, from the app's Koin context. */
    public HomePromotion getPromotion() {
        return AppComponent.lookup(HomePromotion.class);
    }

    /** Asks the store again for the owned purchases when connect is set (the answer reaches ProManager). */
    public void awaitReady(boolean connect) {
        if (connect) {
            AppComponent.lookup(ProManager.class).refresh();
        }
    }

    /** The flags the loaded purchases give: every flag is on while one counts. */
    public BooleanFlags computeFlags(Loader.Result result) {
        boolean pro = !result.records.isEmpty();
        return new BooleanFlags(pro, pro, pro, pro, pro);
    }

    /** Makes the promotion's flags the pending state. */
    public void notifyChanged() {
        update(this, getPromotion().state.get(), null);
    }

    /**
     * Makes value the pending state. The update does not suspend, so it is done when it returns;
     * SuspendContinuation is the continuation it resumes with.
     */
    public static Object update(StateHolder holder, Object value, Continuation<?> continuation) {
        holder.pending = value;
        return Unit.INSTANCE;
    }
}
