/*
 * Builds the "Advanced" settings page of the launcher's preference tree and attaches it to a
 * parent builder. buildScreen creates a screen builder and adds click-only entries: the system
 * app-details page, external links, the default-launcher picker, a process restart, legal pages
 * and an analytics consent dialog. Before the translations entry is added, the single child
 * SubPreferenceScreen adds its own entries into the same builder. Most link entries share one
 * pattern: configure the intent against the clicked row, take launch options from the row's view
 * or fall back to defaults, start the activity, and turn launch failures into toasts. Click
 * handlers read context and appContext when clicked, not when the screen is built.
 */
package app.core;

import androidx.core.content.ContextCompat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.HomeActivity;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Owns exactly one child screen: the same instance is held in subScreen and exposed through
 * subScreens, so the child that buildScreen builds is the one getChildren reports.
 */
public final class AdvancedPreferenceScreen extends PreferenceScreenBase {

    public final SubPreferenceScreen subScreen;
    public final List<PreferenceScreenBase> subScreens;

    public AdvancedPreferenceScreen(LauncherInitializer appContext) {
        super(appContext, "KEY_SCREEN_ADVANCED");

        this.subScreen = new SubPreferenceScreen(appContext);
        // singletonList returns an immutable one-element list, so callers of getChildren cannot
        // add or remove children through it.
        this.subScreens =  Collections.<PreferenceScreenBase>singletonList(this.subScreen);
    }

    @Override
    public String getScreenKey() {
        return "pref_screen_advanced";
    }

    @Override
    public List<PreferenceScreenBase> getChildren() {
        return this.subScreens;
    }

    @Override
    public PreferenceScreen buildScreen(LocationHost host, PreferenceScreen.Builder parentBuilder){
        PreferenceScreen.Builder builder = new PreferenceScreen.Builder(parentBuilder.context, this.key);
        builder.titleRes = R.string.pref_advanced;
        builder.iconRes = R.drawable.ic_more_horiz_white_24dp;
        builder.persistent = false;
        builder.autoAttach = true;

        BasePreference appInfo = new BasePreference("KEY_APP_INFO");
        appInfo.titleRes = R.string.app_options_info;
        appInfo.iconRes = R.drawable.ic_info_24dp;
        // The summary is a formatted string resource whose argument is the version literal, so a
        // new version means editing this literal.
        appInfo.summary = this.context.getString(
                R.string.pref_app_info_summary,
                "1.5.5");
        appInfo.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                View view = holder.itemView;
                // Targets the system app-details page for the launcher's own package;
                // Uri.fromParts builds the "package:" URI and encodes the parts, so no manual
                // escaping is needed.
                Intent pushedIntent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", "dralalio.launcher", null));
                Context context = AdvancedPreferenceScreen.this.context;
                IntentConfigurator.configureIntent(pushedIntent, false, 1, view);
                AnimationPresets optionsFactory = AnimationPresets.INSTANCE;
                Bundle viewOptions = optionsFactory.makeOptions(view);
                // When makeOptions yields nothing for this view, the launch falls back to the
                // defaults that AnimationPresets builds for the context.
                Bundle options = viewOptions == null ? optionsFactory.defaultOptions(context) : viewOptions;
                try {
                    // The narrower ActivityNotFoundException catch must come before the general
                    // one: a missing handler gives the "not available" toast, and any other
                    // failure shows a generic error with the exception attached.
                    context.startActivity(pushedIntent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context,
                            R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context,
                            R.string.error_unknown, context, 0, e, null);
                }

                // Logging sits after the try block, so the event is recorded whether or not the
                // launch succeeded.
                AnalyticsLogger.logEvent(AdvancedPreferenceScreen.this.appContext.analyticsLogger,
                        "pref_app_info",
                        null, 2);
                return false;
            }
        };

        builder.addPreference(appInfo);

        BasePreference changelog = new BasePreference("KEY_CHANGELOG");
        changelog.titleRes = R.string.pref_changelog;
        changelog.iconRes = R.drawable.ic_insert_drive_file_24dp;
        changelog.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                View view = holder.itemView;
                Context context = AdvancedPreferenceScreen.this.context;
                // The link comes from a string resource, so it can change per locale without
                // touching this handler.
                String url = context.getString(R.string.telegram_news_group_link);
                Intent pushedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                IntentConfigurator.configureIntent(pushedIntent, false, 1, view);
                AnimationPresets optionsFactory = AnimationPresets.INSTANCE;
                Bundle viewOptions = optionsFactory.makeOptions(view);
                Bundle options = viewOptions == null ? optionsFactory.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(pushedIntent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context,
                            R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context,
                            R.string.error_unknown, context, 0, e, null);
                }
                return false;
            }
        };
        builder.addPreference(changelog);

        final BasePreference switchLauncher = new BasePreference("KEY_SET_LAUNCHER");
        switchLauncher.titleRes = R.string.pref_switch_launcher;
        switchLauncher.iconRes = R.drawable.ic_home_24dp;
        switchLauncher.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                View view = holder.itemView;
                // Passes the application-level context held by appContext, not this screen's
                // context, together with the clicked row's view.
                LauncherManager.INSTANCE.requestDefaultLauncher(
                        AdvancedPreferenceScreen.this.appContext.context,
                        view);
                AnalyticsLogger.logEvent(AdvancedPreferenceScreen.this.appContext.analyticsLogger,
                        "pref_select_home",
                        null, 2);
                return false;
            }
        };

        builder.addPreference(switchLauncher);

        final BasePreference restartLauncher = new BasePreference("KEY_RESTART_LAUNCHER");
        restartLauncher.titleRes = R.string.pref_restart_launcher;
        restartLauncher.iconRes = R.drawable.ic_replay_24dp;
        restartLauncher.summaryRes = R.string.pref_restart_launcher_summary;
        restartLauncher.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                Context context = AdvancedPreferenceScreen.this.context;
                AlarmManager manager = ContextCompat.getSystemService(context, AlarmManager.class);
                if (manager != null) {
                    // Schedule the home activity to start again shortly after the process exits
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context,
                            15476,
                            new Intent(context, HomeActivity.class),
                            BuildFlags.useImmutableFlags ? PendingIntent.FLAG_CANCEL_CURRENT
                                    | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);

                    // RTC measures against wall-clock time from currentTimeMillis and does not
                    // wake a sleeping device. The 100 ms delay only has to outlast System.exit, so
                    // HomeActivity starts in a fresh process. FLAG_CANCEL_CURRENT replaces any
                    // earlier pending intent with the same request code, and FLAG_IMMUTABLE is
                    // added only when BuildFlags.useImmutableFlags is set.
                    manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                    final int exitStatus = 0;
                    System.exit(exitStatus);
                    // System.exit does not return normally, so this throw runs only if it somehow
                    // does; it also stops this branch from falling through to the return below.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                } else {
                    // Without an AlarmManager no restart can be scheduled, so the process keeps
                    // running and only a generic error toast is shown.
                    ToastUtils.showToast(context,
                            R.string.error_unknown, context, 0);
                }
                return false;
            }
        };

        builder.addPreference(restartLauncher);

        final BasePreference privacyPolicy = new BasePreference("KEY_PRIVACY_POLICY");
        privacyPolicy.titleRes = R.string.terms_privacy_policy;
        privacyPolicy.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                // The privacy-policy and terms entries log the same "pref_advanced" event name
                // before opening their page, so the two clicks share one analytics event.
                AnalyticsLogger.logEvent(AdvancedPreferenceScreen.this.appContext.analyticsLogger,
                        "pref_advanced",
                        null, 2);
                WebLinkOpener.open(AdvancedPreferenceScreen.this.appContext.context,
                        "https://app.example/privacy");
                return false;
            }
        };

        builder.addPreference(privacyPolicy);

        final BasePreference tos = new BasePreference("KEY_TOS");
        tos.titleRes = R.string.terms_terms_of_service;
        tos.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                AnalyticsLogger.logEvent(AdvancedPreferenceScreen.this.appContext.analyticsLogger,
                        "pref_advanced",
                        null, 2);
                WebLinkOpener.open(AdvancedPreferenceScreen.this.appContext.context,
                        "https://app.example/tos");
                return false;
            }
        };

        builder.addPreference(tos);

        final BasePreference analyticsConsent = new BasePreference("KEY_ANALYTICS");
        analyticsConsent.titleRes = R.string.analytics;
        analyticsConsent.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                // A new dialog object is made on each click. It is not shown directly but queued
                // on its own dialogManager, with an AnalyticsSettingsBuilder bound to it and cast
                // to the Kotlin Function1 that enqueue takes.
                AnalyticsConsentDialog dialog = new AnalyticsConsentDialog(
                        AdvancedPreferenceScreen.this.appContext);
                dialog.dialogManager.enqueue(
                        false,
                        (kotlin.jvm.functions.Function1) new AnalyticsSettingsBuilder(dialog));
                return false;
            }
        };

        builder.addPreference(analyticsConsent);

        // The child screen builds against this same builder at this point, so whatever it adds
        // falls between the analytics entry and the translations entry.
        this.subScreen.buildScreen(host, builder);

        final BasePreference translations = new BasePreference("KEY_TRANSLATIONS");
        translations.titleRes = R.string.pref_translations;
        translations.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference p, PreferencesAdapter.ViewHolder holder) {
                View view = holder.itemView;
                Context context = AdvancedPreferenceScreen.this.context;
                String url = context.getString(R.string.translations_link);
                Intent pushedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                IntentConfigurator.configureIntent(pushedIntent, false, 1, view);
                AnimationPresets optionsFactory = AnimationPresets.INSTANCE;
                Bundle viewOptions = optionsFactory.makeOptions(view);
                Bundle options = viewOptions == null ? optionsFactory.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(pushedIntent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context,
                            R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context,
                            R.string.error_unknown, context, 0, e, null);
                }
                AnalyticsLogger.logEvent(AdvancedPreferenceScreen.this.appContext.analyticsLogger,
                        "pref_translations",
                        null, 2);
                return false;
            }
        };

        builder.addPreference(translations);

        // build runs only after every entry is added; the finished screen is then added to the
        // parent builder and also returned to the caller.
        PreferenceScreen screen = builder.build();
        parentBuilder.addPreference(screen);

        return screen;
    }
}
