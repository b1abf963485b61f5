package app.core;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The features page's notifications entry: a dialog that turns the notification previews (the
 * dots on the home rows) on or off. Its buttons follow the live state; turning them on goes
 * through the onboarding that grants notification access.
 */
public final class NotificationIntegrationDialogBuilder implements Function1<DialogConfigBuilder, Unit> {
    public final AnalyticsConsentDialog dialog;

    public NotificationIntegrationDialogBuilder(AnalyticsConsentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        NotificationDotsController dots = dialog.host.notificationDots;
        builder.setTitleRes(R.string.pref_notification_previews);
        builder.icon = ContextCompat.getDrawable(builder.context, R.drawable.ic_message_24dp);
        builder.setMessageRes(R.string.notification_onboarding_title);
        builder.setToggleButtons(dots.isActive(), null, (state, enable) -> {
            // revert() turns live dots off, or starts the onboarding that turns them on.
            if (enable != dots.isActive()) {
                dots.revert();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
