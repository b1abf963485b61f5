/*
 * One observer class serves six target types, and the kind fixed by each constructor picks the
 * branch that accept runs for each value. A sheet value updates touch regions, and a callback gets
 * a weak reference to a location host. A true flag refreshes polling when it is enabled, and an
 * app list launches a state update coroutine. A boolean toggles a background tint, and a list
 * redraws a tile view.
 */
package app.core;

import android.view.View;

import dralalio.launcher.theming.BackgroundTintView;
import dralalio.launcher.ui.TouchRegions;
import dralalio.launcher.ui.RegionKind;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements ValueConsumer {
    public final Object target;
    /**
     * Set only by the constructors, 0 through 5 in declaration order, and never changed afterward.
     */
    public final int kind;

    public ObserverAdapter(Registry r) {
        this.kind = 0;
        this.target = r;
    }

    public ObserverAdapter(LocationHost h) {
        this.kind = 1;
        this.target = h;
    }

    public ObserverAdapter(PollingController p) {
        this.kind = 2;
        this.target = p;
    }

    public ObserverAdapter(StateHolder o) {
        this.kind = 3;
        this.target = o;
    }

    public ObserverAdapter(BackgroundTintView k) {
        this.kind = 4;
        this.target = k;
    }

    public ObserverAdapter(TileView k) {
        this.kind = 5;
        this.target = k;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                Registry r = (Registry) this.target;
                SheetBase sheetBase = (SheetBase) t;
                // A non-null sheet means a dialog is showing, so the DIALOG kind is added to the
                // active set; null removes it.
                boolean z = sheetBase != null;
                TouchRegions touchRegions = r.touchRegions;
                RegionKind kind = RegionKind.DIALOG;
                if (z) {
                    touchRegions.activeKinds.add(kind);
                } else {
                    touchRegions.activeKinds.remove(kind);
                }
                // Published after every value, whether or not the set actually changed.
                touchRegions.publishRegions();
                return;
            case 1:
                LocationHost h = (LocationHost) this.target;
                ((Function1) t).invoke(new WeakReference<>(h));
                return;
            case 2:
                PollingController pollingController = (PollingController) this.target;
                boolean booleanValue = ((Boolean) t).booleanValue();
                // A false value or a disabled config does nothing; only true together with polling
                // enabled triggers a refresh.
                if (booleanValue && ((PollingConfig) pollingController.owner).enabled) {
                    pollingController.refresh();
                    return;
                }
                return;
            case 3:
                StateHolder stateHolder = (StateHolder) this.target;
                List<AppItem> appItems = (List) t;
                // The update runs on a new coroutine in the holder's scope with the default start
                // mode, so accept returns without waiting for it.
                BuildersKt.launch(stateHolder.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FlowStateUpdater(stateHolder, (List) appItems).invokeSuspend(continuation));
                return;
            case 4:
                ((BackgroundTintView) this.target).setShowTint(((Boolean) t).booleanValue());
                return;
            default:
                View tileView = (TileView) this.target;
                List<AppItem> tiles = (List) t;
                int state = TileView.DEFAULT_STATE;
                tileView.invalidate();
                return;
        }
    }
}
