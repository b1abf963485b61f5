package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

import kotlin.Unit;

/**
 * The prompt that follows an acknowledged changelog: asks the user to rate the app and, on yes,
 * opens its store page.
 */
public final class FollowUpPrompter {
    public final AppComponent appComponent;

    public FollowUpPrompter(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /** Shows the prompt; with skipQueue a dialog already showing waits behind it. */
    public void show(View anchor, boolean skipQueue) {
        DialogManager.show(appComponent.dialogManager, true, skipQueue, 0, builder -> {
            builder.setTitle(R.string.pref_rate);
            builder.setPositiveButton(R.string.button_sure, (state, view) -> {
                openStorePage(view != null ? view : anchor);
                return Unit.INSTANCE;
            });
            builder.setNegativeButton(R.string.button_cancel, null);
            return Unit.INSTANCE;
        }, 1);
    }

    private void openStorePage(View source) {
        Intent intent = StoreIntents.create(appComponent.context, appComponent.context.getPackageName());
        IntentFlags.apply(intent, false, 1);
        if (source != null) {
            intent.setSourceBounds(ViewAnimUtils.getBounds(source));
        }
        try {
            appComponent.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(appComponent.context, R.string.error_app_not_available, appComponent.context, 0);
        }
    }

    /** Kotlin default-argument form: bit 1 leaves anchor out (null), bit 2 skipQueue (false). */
    public static void show$default(FollowUpPrompter prompter, View anchor, boolean skipQueue, int mask) {
        prompter.show((mask & 1) != 0 ? null : anchor, (mask & 2) == 0 && skipQueue);
    }
}
