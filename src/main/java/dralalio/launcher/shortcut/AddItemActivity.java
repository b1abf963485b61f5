package dralalio.launcher.shortcut;

import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import app.core.BaseActivity;
import app.core.ContextUtilsKt;
import app.core.DialogConfigBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;
import kotlin.collections.CollectionsKt;

/**
 * Handles a pin request from LauncherApps by showing a confirm dialog over an empty layout. The
 * activity finishes when that dialog closes unless finishOnDismiss has been cleared.
 */
public final class AddItemActivity extends BaseActivity implements
    WidgetManager.ReplaceCondition
{
    public LauncherApps.PinItemRequest pinRequest;

    public Bundle pendingBundle;

    /**
     * Cleared by the confirm handler for widget requests so that closing the dialog does not end
     * the activity while the pending pin work runs.
     */
    public boolean finishOnDismiss = true;

    /**
     * Nothing here sets this. When it is true, any pause finishes the activity.
     */
    public boolean finishOnPause;

    public ViewGroup rootView;

    @Override
    public int getDialogFlags() {
        return 512;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra, an extra of another type, or a request type other than shortcut or
        // widget all end in the null case below.
        Parcelable extra = getIntent().getParcelableExtra(
            LauncherApps.EXTRA_PIN_ITEM_REQUEST
        );
        LauncherApps.PinItemRequest req = extra instanceof LauncherApps.PinItemRequest
            ? (LauncherApps.PinItemRequest) extra : null;
        // Only shortcut and widget pin requests are supported
        if(req != null && !CollectionsKt.listOf(new Integer[]{
            LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT,
            LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET
        }).contains(req.getRequestType())) {
            req = null;
        }
        // With no usable request, show an error toast and finish before any theme or layout is
        // set.
        if(req == null) {
            ContextUtilsKt.showErrorToast(new RuntimeException("Pin item request null"), this,
                null);
            finish();
            return;
        }
        // From here on pinRequest is non-null. The binders and click handlers read it without
        // checking.
        pinRequest = req;
        setTheme(getAppComponent().getThemes().getThemeRes());
        setContentView(R.layout.empty_activity);
        rootView = findViewById(R.id.root_view);
        class PinDialogSetup extends Lambda implements Function1 {
            PinDialogSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object any) {
                DialogConfigBuilder m = (DialogConfigBuilder) any;
                m.setTitle(R.string.app_options_add_to_home_screen);
                DialogConfigBuilder.setButton(m, R.string.button_okay, 0, 0, false, new
                    ConfirmClickHandler(AddItemActivity.this), 14);
                m.setNegativeButton(R.string.button_cancel, null);
                m.setDismissListener(new FinishOnDismiss(AddItemActivity.this));
                LauncherApps.PinItemRequest pinRequest = AddItemActivity.this.pinRequest;
                // The layout and binder are chosen by request type. onCreate already limited the
                // type to these two, so the default branch is not expected to run.
                switch((pinRequest != null ? pinRequest : null).getRequestType()) {
                    case LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET: {
                        WidgetPreviewBinder binder = new WidgetPreviewBinder(AddItemActivity.this);
                        m.layoutRes = R.layout.dialog_content_widget_preview;
                        m.contentBinder = binder;
                        break;
                    } case LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT: {
                        ShortcutPreviewBinder binder = new ShortcutPreviewBinder(
                            AddItemActivity.this);
                        m.layoutRes = R.layout.dialog_content_shortcut_preview;
                        m.contentBinder = binder;
                        break;
                    }
                    default:
                        pinRequest = AddItemActivity.this.pinRequest;
                        if(pinRequest == null) {
                            pinRequest = null;
                        }
                        throw new SwitchCaseException(pinRequest.getRequestType());
                }
                return Unit.INSTANCE;
            }
        }
        DialogManager.show(
            getAppComponent().dialogManager,
            false,
            false,
            5,
            new PinDialogSetup(),
            3
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Close the dialog together with the activity so it does not outlive it.
        getAppComponent().dialogManager.dismiss(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(finishOnPause) {
            finish();
        }
    }

    @Override
    public boolean isPinRequestValid() {
        boolean z;
        LauncherApps.PinItemRequest pinRequest = this.pinRequest;
        if ((pinRequest != null ? pinRequest : null).isValid()) {
            z = true;
        } else {
            z = false;
            ContextUtilsKt.showErrorToast(new RuntimeException("Pin request invalid"), this,
                null);
            finish();
        }
        return z;
    }

    @Override
    public int getDialogType() {
        return 5;
    }
}
