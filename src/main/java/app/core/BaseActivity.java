package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: each is a ParentView that shows the dialog manager's sheets in
 * its root view. Subclasses say which kind of screen they are (getDialogType) and where sheets go
 * (getRootView).
 */
public abstract class BaseActivity extends AppCompatActivity implements ParentView {
    private SheetViewHolder<? extends SheetBase> sheetViewHolder;

    /** Window flags the screen's dialogs use; none by default. */
    public int getDialogFlags() {
        return 0;
    }

    /** The kind of screen, matched against the type a sheet is bound to. */
    public int getDialogType() {
        return 0;
    }

    /** Where sheets are added; the content view by default. */
    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    public ViewGroup getContainer() {
        return getRootView();
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public SheetViewHolder<? extends SheetBase> getSheetViewHolder() {
        return sheetViewHolder;
    }

    @Override
    public void setSheet(SheetViewHolder<? extends SheetBase> holder) {
        sheetViewHolder = holder;
    }

    @Override
    public int type() {
        return getDialogType();
    }
}
