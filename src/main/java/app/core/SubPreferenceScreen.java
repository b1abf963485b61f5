package app.core;

import dralalio.launcher.R;

/**
 * The advanced page's notification-summary page: whether silent notifications join the summary
 * batch (off unless turned on) and whether conversations stay out of it (on unless turned off).
 * The notification listener hears both keys.
 */
public final class SubPreferenceScreen extends PreferenceScreenBase {
    public SubPreferenceScreen(LauncherInitializer initializer) {
        super(initializer, "KEY_SCREEN_NOTIFICATION_SUMMARY");
    }

    @Override
    public String getScreenKey() {
        return "pref_screen_notification_summary";
    }

    @Override
    public PreferenceScreen buildScreen(LocationHost host, PreferenceScreen.Builder parent) {
        PreferenceScreen.Builder builder = new PreferenceScreen.Builder(parent.context, key);
        builder.titleRes = R.string.notification_summary;
        builder.persistent = false;

        SwitchPreference silent = new SwitchPreference("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS");
        silent.titleRes = R.string.notification_summary_include_silent;
        silent.summaryRes = R.string.notification_summary_include_silent_summary;
        silent.defaultValue = false;
        builder.addPreference(silent);

        SwitchPreference conversations = new SwitchPreference("dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH");
        conversations.titleRes = R.string.notification_summary_exclude_conversations;
        conversations.summaryRes = R.string.notification_summary_exclude_conversations_summary;
        conversations.defaultValue = true;
        builder.addPreference(conversations);

        PreferenceScreen screen = builder.build();
        parent.addPreference(screen);
        return screen;
    }
}
