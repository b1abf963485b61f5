/*
 * Builds the features settings screen and keeps several of its switches in step with state held
 * outside the stored preferences. buildScreen assembles a child screen under the caller's builder,
 * choosing some entries by build flags, a remote config flag, root or service availability and a
 * tablet resource. It stores the notification dots, lock screen and home search switches in
 * fields. refreshNotificationDots, called on resume and when the dots key changes, and
 * onSharedPreferenceChanged read those fields and copy the live state back into the switches. The
 * dots and lock screen fields stay null when their entry is left out.
 */
package app.core;

import android.content.SharedPreferences;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

import de.Maxr1998.modernpreferences.PreferencesAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FeaturesPreferences extends PreferenceScreenBase {
    /**
     * Set only when buildScreen adds the lock screen switch; read on LOCK_SCREEN_ACTION_ENABLED
     * changes to resync it with searchProvider.isEnabled().
     */
    public SwitchPreference lockScreenPref;
    /**
     * Set only when the notification integration entry is not shown; refreshNotificationDots
     * returns early while it is null.
     */
    public SwitchPreference notificationDotsPref;
    /**
     * Set on every build; kept so HOME_SEARCH changes made elsewhere can be mirrored into the
     * switch.
     */
    public SwitchPreference homeSearchPref;

    public FeaturesPreferences(LauncherInitializer initializer) {
        super(initializer, "KEY_SCREEN_FEATURE");
    }

    @Override
    public String getScreenKey() {
        return "pref_screen_features";
    }

    @Override
    public void onResumeRefresh() {
        // The state reported by notificationDots can change while this screen is not visible, so
        // the dots switch is resynced each time it resumes.
        refreshNotificationDots();
    }

    /**
     * Builds a child screen that stores no value of its own, adds it to the given builder and
     * returns it; entries appear in the order added, and the two category headers split them into
     * a general group, a power users group and an advanced group.
     */
    @Override
    public PreferenceScreen buildScreen(LocationHost activityContext, PreferenceScreen.Builder builder) {
        String screenKey = key;
        PreferenceScreen.Builder screenBuilder = new PreferenceScreen.Builder(builder.context, screenKey);
        screenBuilder.titleRes = R.string.pref_category_features;
        screenBuilder.summaryRes = R.string.pref_category_features_summary_v2;
        screenBuilder.iconRes = R.drawable.ic_star;
        screenBuilder.persistent = false;

        BasePreference atAGlance = new BasePreference("KEY_SCREEN_AT_A_GLANCE");
        atAGlance.titleRes = R.string.pref_category_home_widget;
        atAGlance.summaryRes = R.string.pref_category_home_widget_summary_v2;
        atAGlance.iconRes = R.drawable.ic_at_a_glance_24dp;
        // Each click makes a fresh AnalyticsConsentDialog and queues a HomeSettingsBuilder, given
        // true and that dialog, on the dialog's own manager.
        atAGlance.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
            AnalyticsConsentDialog dialog = new AnalyticsConsentDialog(initializer);
            dialog.dialogManager.enqueue(false, (Function1) new HomeSettingsBuilder(true, dialog));
            return false;
        };
        screenBuilder.addPreference(atAGlance);

        // The notification entry replaces the dots switch only when the build flag is on and the
        // remote flag is not exactly Boolean.FALSE; Intrinsics.areEqual is null-safe, so a null
        // flag gives areEqual(null, FALSE) false, the negation is true and the integration entry
        // is shown.
        if (BuildFlags.notificationIntegration
                && !Intrinsics.areEqual(AppComponent.lookup(RemoteConfig.class).getFlag("allow_notification_summary"), Boolean.FALSE)) {
            BasePreference notificationIntegration = new BasePreference("KEY_NOTIFICATION_INTEGRATION");
            notificationIntegration.titleRes = R.string.notifications;
            notificationIntegration.iconRes = R.drawable.ic_message_24dp;
            notificationIntegration.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
                AnalyticsConsentDialog dialog = new AnalyticsConsentDialog(initializer);
                DialogManager.show(dialog.dialogManager, false, new NotificationIntegrationDialogBuilder(dialog), 1);
                return false;
            };
            screenBuilder.addPreference(notificationIntegration);
        } else {
            SwitchPreference dotsPref = new SwitchPreference("dralalio.launcher.key.NOTIFICATION_DOTS");
            // Not persisted, because its checked state comes from notificationDots.isActive()
            // through refreshNotificationDots rather than from storage.
            dotsPref.persistent = false;
            dotsPref.titleRes = R.string.pref_notification_previews;
            dotsPref.summaryRes = R.string.notification_onboarding_title;
            dotsPref.iconRes = R.drawable.ic_message_24dp;
            // The switch only follows the real state; otherwise the user is sent to change it
            dotsPref.checkedChangeListener = (TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean isChecked) -> {
                // A toggle that already agrees with isActive() returns true; a mismatch calls
                // revert() and returns false, leaving the switch to be corrected later by
                // refreshNotificationDots on resume or on the NOTIFICATION_DOTS key change.
                if (initializer.notificationDots.isActive() == isChecked) {
                    return true;
                } else {
                    initializer.notificationDots.revert();
                    return false;
                }
            };
            screenBuilder.addPreference(dotsPref);
            notificationDotsPref = dotsPref;
        }

        BasePreference hiddenApps = new BasePreference("KEY_HIDDEN_APPS");
        hiddenApps.titleRes = R.string.category_blacklist;
        hiddenApps.summaryRes = R.string.hide_apps_optimize_app_list;
        hiddenApps.iconRes = R.drawable.ic_eye_crossed_24dp;
        hiddenApps.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
            // Clicking the hidden apps entry only asks the launcher controller to reload.
            this.initializer.launcherController.reload();
            return false;
        };
        screenBuilder.addPreference(hiddenApps);

        CategoryHeader tipsHeader = new CategoryHeader("KEY_FEATURES_CATEGORY_TIPS");
        tipsHeader.titleRes = R.string.pref_category_power_users;
        screenBuilder.addPreference(tipsHeader);

        BasePreference popUps = new BasePreference("KEY_POP_UPS_EXPLANATION");
        popUps.titleRes = R.string.pop_up_explanation_title;
        popUps.iconRes = R.drawable.ic_pop_up;
        popUps.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
            ExplanationDialog explanationDialog = new ExplanationDialog();
            // Handed to the explain action; when invoked it launches LaunchBlock for this screen.
            ScopeLauncher scopeLauncher = new ScopeLauncher(this);
            DialogManager.show(explanationDialog.dialogManager, false, false, 0,
                    new ExplainPopUpAction(explanationDialog, scopeLauncher), 7);
            return false;
        };
        screenBuilder.addPreference(popUps);

        SwitchPreference googleButton = new SwitchPreference("dralalio.launcher.key.GOOGLE_BUTTON");
        googleButton.titleRes = R.string.pref_niagara_button_title;
        googleButton.summaryRes = R.string.pref_niagara_button_summary;
        googleButton.iconRes = R.drawable.ic_niagara_button;
        googleButton.checkedChangeListener = (TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean isChecked) -> {
            // Logs one of two analytics events on each change and always accepts the new state.
            String event = isChecked ? "google_button_enabled" : "google_button_disabled";

            AnalyticsLogger.logEvent(this.initializer.analyticsLogger, event, null, 2);
            return true;
        };
        screenBuilder.addPreference(googleButton);

        // The switch is added when either the static root flag is set or this LockScreenSupport
        // instance reports its service available; with neither, lockScreenPref stays null.
        LockScreenSupport lockScreenSupport = initializer.searchProvider;
        boolean rootAvailable = LockScreenSupport.isRootAvailable;
        if (rootAvailable || lockScreenSupport.serviceAvailable) {
            SwitchPreference lockScreen = new SwitchPreference("dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED");
            lockScreen.titleRes = R.string.pref_lock_screen_implementation;
            String summary = initializer.context.getString(R.string.pref_lock_screen_implementation_summary);
            // Without root, the root_required text and the base summary are joined through the
            // concatenation_dot format; with root, the base summary is used alone.
            lockScreen.summary = !rootAvailable
                    ? ContextUtilsKt.getStringWithArgs(initializer.context, R.string.concatenation_dot,
                    R.string.root_required, 0, initializer.context.getString(R.string.root_required), summary) : summary;
            lockScreen.iconRes = R.drawable.ic_power_settings_24dp;
            // Accepts the new state unless enabling has to go through root first
            final class LockScreenToggle extends Lambda implements Function1 {
                public LockScreenToggle() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    // Example: isEnabled() false, isChecked true and root available calls
                    // requestEnable() and returns false; the same change without root returns
                    // true, as does any change where isChecked already equals isEnabled().
                    boolean isChecked = (Boolean) o;
                    boolean actualEnabled = FeaturesPreferences.this.initializer.searchProvider.isEnabled();
                    boolean accepted = true;
                    if (actualEnabled != isChecked) {
                        if (LockScreenSupport.isRootAvailable && isChecked) {
                            FeaturesPreferences.this.initializer.searchProvider.requestEnable();
                            accepted = false;
                        }
                    }
                    return accepted;
                }
            }
            LockScreenToggle lockScreenToggle = new LockScreenToggle();
            // The toggle is not set directly as the listener but wrapped in
            // LockScreenChangeListener together with this screen and the title and summary
            // resources.
            lockScreen.checkedChangeListener = new LockScreenChangeListener(this,
                    R.string.pref_lock_screen_implementation,
                    R.string.pref_lock_screen_implementation_summary, lockScreenToggle);
            screenBuilder.addPreference(lockScreen);
            lockScreenPref = lockScreen;
        }

        CategoryHeader advancedHeader = new CategoryHeader("KEY_FEATURES_CATEGORY_ADVANCED");
        advancedHeader.titleRes = R.string.pref_advanced;
        screenBuilder.addPreference(advancedHeader);

        BasePreference editMedia = new BasePreference("KEY_EDIT_MEDIA");
        editMedia.titleRes = R.string.category_music_v2;
        editMedia.summaryRes = R.string.app_options_music_summary;
        editMedia.iconRes = R.drawable.ic_music_note_24dp;
        final class MediaEditAction extends Lambda implements Function0 {
            public MediaEditAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                LauncherInitializer launcherInitializer = FeaturesPreferences.this.initializer;
                launcherInitializer.launcherController.post(new MusicBlock(launcherInitializer));
                FeaturesPreferences.this.refresh();
                return Unit.INSTANCE;
            }
        }
        MediaEditAction mediaEditAction = new MediaEditAction();
        // The edit action is wrapped in ConfirmDialogClickListener with the music title and
        // summary resources rather than run directly on click.
        editMedia.clickHandler = new ConfirmDialogClickListener(this, R.string.category_music_v2,
                R.string.app_options_music_summary, mediaEditAction);
        screenBuilder.addPreference(editMedia);

        SwitchPreference homeSearch = new SwitchPreference("dralalio.launcher.key.HOME_SEARCH");
        homeSearch.titleRes = R.string.pref_search_gesture;
        homeSearch.summaryRes = R.string.pref_search_gesture_summary;
        screenBuilder.addPreference(homeSearch);
        // This switch has no listener here; the field only lets onSharedPreferenceChanged mirror
        // HOME_SEARCH into it.
        this.homeSearchPref = homeSearch;

        SwitchPreference mostUsed = new SwitchPreference("dralalio.launcher.key.SHOW_MOST_USED_APPS");
        mostUsed.persistent = true;
        // Shown until turned off, as the home page reads it (MostUsedTracker).
        mostUsed.defaultValue = true;
        mostUsed.titleRes = R.string.pref_show_most_used;
        mostUsed.summaryRes = R.string.app_options_suggestions_add_summary_v2;
        mostUsed.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
            // Clicks flip the setting through the tracker instead of through a checked change
            // listener.
            this.initializer.mostUsedTracker.toggleMostUsed();
            return false;
        };
        screenBuilder.addPreference(mostUsed);

        SwitchPreference smartSort = new SwitchPreference("dralalio.launcher.key.SMART_SORT");
        smartSort.persistent = true;
        // On until turned off, as the app lists read it (LauncherItem.comparatorFor).
        smartSort.defaultValue = true;
        smartSort.titleRes = R.string.pref_smart_sort;
        smartSort.summaryRes = R.string.pref_smart_sort_summary_v2;
        smartSort.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
            ListenerRegistry registry = AppComponent.lookup(ListenerRegistry.class);
            // Launches SmartSortBlock in the ListenerRegistry's scope with default start, so the
            // click returns without waiting for the block to finish.
            BuildersKt.launch(registry.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SmartSortBlock(registry, null));
            return false;
        };
        screenBuilder.addPreference(smartSort);

        // The is_tablet resource picks exactly one of two switches: the two-column layout switch
        // on tablets, the rotation switch elsewhere.
        if (activityContext.getResources().getBoolean(R.bool.is_tablet)) {
            SwitchPreference twoColumnLayout = new SwitchPreference("dralalio.launcher.key.USE_2C_LAYOUT_ON_LARGE_SCREEN");
            twoColumnLayout.persistent = true;
            twoColumnLayout.titleRes = R.string.pref_large_screen_two_column_layout;
            twoColumnLayout.summaryRes = R.string.pref_large_screen_two_column_layout_summary;
            twoColumnLayout.checkedChangeListener = (TogglePreference preference, PreferencesAdapter.ViewHolder holder, boolean isChecked) -> {
                BaseInitializer baseInitializer = initializer;
                // Every change, on or off, asks the home restarter to recreate home, then accepts
                // the new state.
                baseInitializer.homeRestarter.requestHomeRecreate(baseInitializer);
                return true;
            };
            screenBuilder.addPreference(twoColumnLayout);
        } else {
            SwitchPreference landscapeMode = new SwitchPreference("dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE");
            landscapeMode.persistent = true;
            landscapeMode.titleRes = R.string.pref_allow_home_screen_rotation;
            landscapeMode.summaryRes = R.string.pref_allow_home_screen_rotation_summary;
            screenBuilder.addPreference(landscapeMode);
        }

        BasePreference appIntegrations = new BasePreference("KEY_SCREEN_APP_INTEGRATIONS");
        appIntegrations.titleRes = R.string.pref_app_integrations;
        appIntegrations.summaryRes = R.string.pref_app_integrations_summary;
        appIntegrations.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
            // Follows the same pattern as the notifications entry: a fresh consent dialog shows
            // AppIntegrationsDialogBuilder through its own manager.
            AnalyticsConsentDialog dialog = new AnalyticsConsentDialog(initializer);
            DialogManager.show(dialog.dialogManager, false, new AppIntegrationsDialogBuilder(dialog), 1);
            return false;
        };
        screenBuilder.addPreference(appIntegrations);

        if (BuildFlags.gestureNavigation) {
            BasePreference gestureNavigation = new BasePreference("KEY_GESTURE_NAVIGATION");
            gestureNavigation.titleRes = R.string.dialog_gesture_navigation_title;
            gestureNavigation.clickHandler = (BasePreference preference, PreferencesAdapter.ViewHolder holder) -> {
                // Uses the initializer's dialog manager and the shared GestureDialogLambda
                // instance, not a new consent dialog.
                DialogManager.show(this.initializer.dialogManager, false, false, 0,
                        GestureDialogLambda.gestureDialog, 7);
                return false;
            };
            screenBuilder.addPreference(gestureNavigation);
        }
        PreferenceScreen screen = screenBuilder.build();
        // The finished screen is added to the parent builder before it is returned.
        builder.addPreference(screen);
        return screen;
    }

    /**
     * Copies notificationDots.isActive() into the dots switch and calls notifyChanged only when
     * the value differs; it does nothing when the switch was never created.
     */
    public final void refreshNotificationDots() {
        if (this.notificationDotsPref == null) {
            return;
        }
        SwitchPreference switchPreference = this.notificationDotsPref;
        boolean isActive = this.initializer.notificationDots.isActive();

        if (switchPreference.checked == isActive) {
            return;
        }
        switchPreference.setChecked(isActive);
        switchPreference.notifyChanged();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key is ignored; only the three keys below get a response.
        if (key == null) {
            return;
        }

        switch (key) {
            case "dralalio.launcher.key.HOME_SEARCH": {
                // Read with a false default, so a missing HOME_SEARCH key unchecks the switch.
                boolean homeSearch = this.sharedPreferences.getBoolean(key, false);
                TogglePreference pref = this.homeSearchPref;
                if ((pref == null ? null : pref).checked != homeSearch) {
                    (pref == null ? null : pref).setChecked(homeSearch);
                }
                break;
            }

            case "dralalio.launcher.key.NOTIFICATION_DOTS": {
                this.refreshNotificationDots();
                break;
            }

            case "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED": {
                SwitchPreference preference = this.lockScreenPref;
                if (preference != null) {
                    // The switch follows searchProvider.isEnabled() rather than the stored value,
                    // and notifyChanged runs only on a real change.
                    boolean lockScreenEnabled = this.initializer.searchProvider.isEnabled();

                    if (preference.checked != lockScreenEnabled) {
                        preference.setChecked(lockScreenEnabled);
                        preference.notifyChanged();
                    }
                }
            }
        }
    }
}
