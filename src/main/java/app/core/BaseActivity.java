package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import dralalio.launcher.dialog.DialogManager;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: each is a ParentView that shows the dialog manager's sheets in
 * its root view. Subclasses say which kind of screen they are (getDialogType) and where sheets go
 * (getRootView). From start to stop the screen shows the dialog manager's current sheet.
 */
public abstract class BaseActivity extends AppCompatActivity implements ParentView,
        kotlinx.coroutines.CoroutineScope {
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
    public AppComponent appComponent() {
        return dralalio.launcher.core.LauncherApplication.Companion.getAppComponent(this);
    }

    /** The same component, under the getter name the pin-request screen calls. */
    public AppComponent getAppComponent() {
        return appComponent();
    }

    /** Work launched on the activity (preview loading) ends with it: the lifecycle scope. */
    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext();
    }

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

    /** Whether the status bar is hidden now (applyStatusBarHidden keeps it). */
    public boolean statusBarHidden;
    /** Whether the system bars draw dark icons (light bars over a light wallpaper). */
    public boolean lightSystemBars;
    /** The scrim behind the status bar; it is hidden with the status bar. */
    public View topScrimView;

    /**
     * Observers of this activity's lifecycle: each one added is registered with the lifecycle,
     * each one removed is unregistered.
     */
    public final List<LifecycleObserver> lifecycleCallbacks = new ArrayList<LifecycleObserver>() {
        @Override
        public boolean add(LifecycleObserver observer) {
            getLifecycle().addObserver(observer);
            return super.add(observer);
        }

        @Override
        public boolean remove(Object observer) {
            if (observer instanceof LifecycleObserver) {
                getLifecycle().removeObserver((LifecycleObserver) observer);
            }
            return super.remove(observer);
        }
    };

    /** Content is laid out behind the system bars, with the screen's own flags added. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | getDialogFlags());
    }

    private WindowInsetsControllerCompat insetsController() {
        return WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
    }

    /** Shows the status and navigation bars (a hidden status bar stays hidden in statusBarHidden). */
    public void showSystemBars() {
        insetsController().show(WindowInsetsCompat.Type.systemBars());
    }

    /** Hides or shows the status bar; a hidden bar comes back for a moment on a swipe from the edge. */
    public void applyStatusBarHidden(boolean hidden) {
        WindowInsetsControllerCompat controller = insetsController();
        if (hidden) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
        if (topScrimView != null) {
            topScrimView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Back goes here first; true means the screen handled it. */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
