package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import dralalio.launcher.dialog.DialogManager;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Base of the app's activities: each is a ParentView that shows the dialog manager's sheets in
 * its root view. Subclasses say which kind of screen they are (getDialogType) and where sheets go
 * (getRootView). From start to stop the screen shows the dialog manager's current sheet.
 */
public abstract class BaseActivity extends AppCompatActivity implements ParentView {
    private SheetViewHolder<? extends SheetBase> sheetViewHolder;
    private DialogLifecycleObserver dialogObserver;

    {
        // The lifecycle is STARTED when its observers hear onStart (inside Activity.onStart it is
        // still CREATED), so the sheet that is current now is shown at once.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DialogManager dialogManager = getDialogManager();
                dialogObserver = new DialogLifecycleObserver(BaseActivity.this, dialogManager);
                dialogManager.observe(dialogObserver);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                if (dialogObserver != null) {
                    dialogObserver.dialogManager.removeObserver(dialogObserver);
                    dialogObserver = null;
                }
            }
        });
    }

    /** The app's dialog queue (a Koin singleton). */
    public DialogManager getDialogManager() {
        return (DialogManager) AndroidKoinScopeExtKt.getKoinScope(this)
                .get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null);
    }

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
