/*
 * Routes a screen name to an action on a Koin-provided object. Each object is resolved lazily,
 * once, under synchronization on first use.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class NavigationRouter implements KoinComponent {
    public final Lazy agendaViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AgendaViewModelProvider(this, null, null));
    public final Lazy searchViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SearchViewModelProvider(this, null, null));

    /**
     * Only the exact strings agenda and search do anything: agenda opens the agenda, and search
     * calls navigateBack on the screen controller. Any other value, including null, is ignored.
     */
    public final void navigate(String str) {
        if (Intrinsics.areEqual(str, "agenda")) {
            ((AtAGlanceManager) this.agendaViewModel.getValue()).openAgenda();
        } else if (Intrinsics.areEqual(str, "search")) {
            ((ScreenController) this.searchViewModel.getValue()).navigateBack();
        }
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
