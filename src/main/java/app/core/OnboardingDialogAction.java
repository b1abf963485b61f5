/*
 * A one-argument lambda that fills in the BottomSheetBuilder it is given and returns Unit. The
 * positive button's action receives a Context when pressed and starts the settings screen from it.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The notification onboarding sheet: dots need notification access, and its button opens the
 * system's notification-access settings; cancel leaves things as they are.
 */
public final class OnboardingDialogAction extends Lambda<Unit> implements Function1<BottomSheetBuilder<Object>, Unit> {
    public final DotsViewModel viewModel;

    public OnboardingDialogAction(DotsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(BottomSheetBuilder<Object> sheet) {
        sheet.setTitle(R.string.notification_onboarding_title);
        // The button label is resolved to text through the sheet's context, while the title and
        // cancel label are passed as resource ids.
        sheet.addPositiveButton(sheet.context.getText(R.string.notification_onboarding_button_allow_notification_access), null,
                (Function1<Context, Object>) context -> {
                    // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the given
                    // context is not an activity.
                    context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return Unit.INSTANCE;
                });
        sheet.addNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }
}
