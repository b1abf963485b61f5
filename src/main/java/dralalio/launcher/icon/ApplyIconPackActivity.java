/*
 * Shows a confirm dialog for one icon pack taken from the intent, then closes. onCreate looks up
 * the package, inflates an empty layout and queues the dialog through the app's DialogManager.
 * IconPackBinder fills in the preview. The OK button stores the pack through DragController.
 * Closing the dialog in any way finishes the activity, and onDestroy dismisses whatever dialog is
 * still up.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import app.core.BaseActivity;
import app.core.DialogConfigBuilder;
import app.core.DragController;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

/**
 * Applies one icon pack (EXTRA_PACKAGE): a dialog shows the pack's label and icon (IconPackBinder);
 * OK stores the choice (DragController.apply). The activity finishes when the dialog closes, and at
 * once when the package is not installed.
 */
public final class ApplyIconPackActivity extends BaseActivity {
    public static final String EXTRA_PACKAGE = "packageName";

    /**
     * Assigned in onCreate only after the package lookup succeeds, so it stays null when the
     * activity finishes early.
     */
    public ViewGroup rootView;

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public int getDialogFlags() {
        return 512;
    }

    @Override
    public int getDialogType() {
        return 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        ApplicationInfo pack;
        try {
            // A missing extra is looked up as the name "null" rather than throwing, so it normally
            // ends in the not-found branch.
            pack = getPackageManager().getApplicationInfo(String.valueOf(packageName), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns before the theme and layout are set, so no dialog is queued for an unknown
            // package.
            finish();
            return;
        }
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(getAppComponent().getThemes().getThemeRes());
        setContentView(R.layout.empty_activity);
        rootView = findViewById(R.id.root_view);
        CharSequence label = pack.loadLabel(getPackageManager());
        DialogManager.show(getAppComponent().dialogManager, false, false, 5, (DialogConfigBuilder builder) -> {
            builder.setTitle(R.string.pref_icon_pack);
            builder.layoutRes = R.layout.dialog_content_shortcut_preview;
            // The binder gets the label, the activity and the package info to fill the preview
            // layout.
            builder.contentBinder = new IconPackBinder(label, this, pack);
            DialogConfigBuilder.setButton(builder, R.string.button_okay, 0, 0, false, (state, view) -> {
                ((DragController) KoinJavaComponent.get(DragController.class)).apply(pack.packageName, label);
                return Unit.INSTANCE;
            }, 14);
            builder.setNegativeButton(R.string.button_cancel, null);
            // The listener finishes the activity however the dialog closes, whether by OK, Cancel
            // or otherwise.
            builder.setDismissListener((state, result) -> {
                finish();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog manager's current dialog when the activity is destroyed.
        getAppComponent().dialogManager.dismiss(false);
    }
}
