package app.core;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwner;

/**
 * A screen that shows DialogManager's sheets: it keeps the view holder of the sheet it shows and
 * gives the holders a container to add their views to.
 */
public interface ParentView extends LifecycleOwner {
    ViewGroup getContainer();

    InputMethodManager getInputMethodManager();

    /** The holder of the sheet now shown, or null. */
    SheetViewHolder<? extends SheetBase> getSheetViewHolder();

    /** Keeps the given holder as the one shown (null: none). */
    void setSheet(SheetViewHolder<? extends SheetBase> holder);

    /** The kind of screen; a sheet bound to another kind is not shown here. */
    int type();

    /** Shows the holder made for a dispatched sheet. */
    default void setResult(SheetViewHolder<? extends SheetBase> holder) {
        setSheet(holder);
    }
}
