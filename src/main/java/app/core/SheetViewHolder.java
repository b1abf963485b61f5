package app.core;

import android.view.View;
import android.view.ViewGroup;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * What a ParentView shows for one sheet. It lives from the sheet's dispatch until clear(); a
 * view set in rootView is added to the parent's container and removed again on clear.
 */
public abstract class SheetViewHolder<T extends SheetBase> implements SheetController {
    public final ParentView parent;
    public final T sheet;
    /** Runs work for as long as the holder is shown; cancelled on clear. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public View rootView;
    private boolean cleared;

    public SheetViewHolder(ParentView parent, T sheet) {
        this.parent = parent;
        this.sheet = sheet;
    }

    /** Adds the holder's view to the parent's container. */
    public final void attach(View view) {
        rootView = view;
        parent.getContainer().addView(view);
    }

    /** Takes the holder off the screen; later calls do nothing. */
    public final void clear() {
        if (cleared) {
            return;
        }
        cleared = true;
        onUnbind();
    }

    public void onUnbind() {
        CoroutineScopeKt.cancel(scope, null);
        View view = rootView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView = null;
    }

    /** Asks the dialog manager to close this holder's sheet; the next queued sheet follows. */
    public void dismiss() {
        DialogEventHandler handler = sheet.handler;
        if (handler != null) {
            handler.dismissSheet(sheet);
        }
    }
}
