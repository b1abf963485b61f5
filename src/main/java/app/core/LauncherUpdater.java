/*
 * Drives three home-screen suggestions (launcher update, set-as-default launcher and changelog) by
 * posting them to the shared work scheduler, which then calls shouldShow and createPrompt with the
 * matching type. The constructor registers for home-screen lifecycle events and remote-config
 * refreshes, then queues the first pending changelog entry. onHidden rechecks the update
 * requirement at most once a day, and run recomputes it on demand. Changelog progress is kept in
 * one preferences key, written by saveChangelogVersion and read both here and by ChangelogEntry.
 * Update prompts open the store listing when the store app resolves, and otherwise open a remotely
 * configured or built-in download link.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.util.SwitchCaseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LauncherUpdater implements UsageObserver, UsageListener, TaskAction {
    public final AppComponent appComponent;
    public final Context context;
    public final WorkScheduler eventBus;
    public final PreferenceStore remoteConfig;
    /**
     * Starts at zero, so the first onHidden always passes the daily check.
     */
    public long lastCheckTime;
    /**
     * Cached result of isUpdateRequired, read by showUpdatePromptIfNeeded; it is only as fresh as
     * the last onHidden or run.
     */
    public boolean updateAvailable;

    public LauncherUpdater(AppComponent appComponent) {
        this.appComponent = appComponent;
        context = appComponent.context;
        eventBus = appComponent.eventBus;
        remoteConfig = appComponent.remoteConfig;

        HomeActivityLifecycleCallbacks homeCallbacks = appComponent.homeRestarter.lifecycleCallbacks;
        // Registration makes onHidden run whenever the home screen is hidden.
        if (!homeCallbacks.listeners.contains(this)) {
            homeCallbacks.listeners.add(this);
        }
        // Registered as a refresh listener, so run can recompute the flag, since min_version and
        // blacklisted_versions come from remote config.
        remoteConfig.refreshListeners.add(this);
        showChangelog();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onHidden() {
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours: a hide 5 hours after the last check does nothing, while one 25
        // hours later rechecks. The set-default suggestion is posted only inside this daily window
        // as well.
        if (now > lastCheckTime + 86400000L) {
            lastCheckTime = now;
            updateAvailable = isUpdateRequired();
            if (updateAvailable) {
                eventBus.postWork(SuggestionType.UPDATE_LAUNCHER, this);
            }
            postSetDefaultLauncherEvent();
        }
    }

    @Override
    public void run() {
        updateAvailable = isUpdateRequired();
        // Unlike onHidden, this posts the update suggestion even when no update is required;
        // shouldShow re-evaluates isUpdateRequired before anything is shown.
        eventBus.postWork(SuggestionType.UPDATE_LAUNCHER, this);
    }

    @Override
    public boolean shouldShow(SuggestionType type) {
        switch (type) {
            case UPDATE_LAUNCHER:
                return isUpdateRequired();
            case SET_DEFAULT_LAUNCHER:
                Context context = appComponent.context;
                PackageManager pm = context.getPackageManager();
                Intent homeIntent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME);
                // The activity resolved for the home intent is compared with this app's package; a
                // match means this launcher is already the default.
                ResolveInfo ri = pm.resolveActivity(homeIntent, 0);
                boolean isDefault;
                try {
                    isDefault = ri != null && ri.activityInfo != null && Intrinsics.areEqual(context.getPackageName(), ri.activityInfo.packageName);
                } catch (Exception e) {
                    ErrorReporter.report(e, null);
                    // Any failure counts as already default, so the prompt is suppressed.
                    isDefault = true;
                }
                if (isDefault
                    || appComponent.preferences.getBoolean("dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", false)) {
                    return false;
                }
                return true;
            default:
                throw new SwitchCaseException(type);
        }
    }

    @Override
    public ActionItem createPrompt(SuggestionType type, ActionItemArgs args) {
        switch (type) {
            case UPDATE_LAUNCHER:
                return new ActionItem(args, R.string.update_prompt_title, null,
                        R.string.update_prompt_positive, null,
                        R.drawable.ic_get_app_24dp, null, 0,
                        (item, v) -> {
                            openDownloadLink((View) v);
                            return Unit.INSTANCE;
                        }, 212);
            case SET_DEFAULT_LAUNCHER:
                // Elapsed time since the stored first-start time. A missing key defaults to now,
                // which gives about zero and picks the first-time text. For example, a first start
                // 10 hours ago picks select_home_first_time, and one 30 hours ago picks
                // select_home_again.
                long firstRunTime = System.currentTimeMillis() - appComponent.preferences
                    .getLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis());
                int messageId = (firstRunTime < 86400000L)
                    ? R.string.select_home_first_time : R.string.select_home_again;
                return new ActionItem(args, messageId, null,
                        R.string.button_sure, null,
                        R.drawable.ic_home_24dp, null, 0,
                        (item, v) -> {
                            LauncherManager lm = LauncherManager.INSTANCE;
                            // A tap when already default does nothing. Otherwise the system
                            // request is made and SetDefaultLauncherJob is launched in the host's
                            // coroutine scope with the tapped item.
                            if (lm.isDefaultLauncher(context)) {
                                return Unit.INSTANCE;
                            }
                            LauncherInitializer launcher = args.host;
                            lm.requestDefaultLauncher(context, (View) v);
                            BuildersKt.launch(launcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new SetDefaultLauncherJob(LauncherUpdater.this, launcher, item, null));
                            return Unit.INSTANCE;
                        }, 212);
        }
        throw new SwitchCaseException(type);
    }

    public final boolean showUpdatePromptIfNeeded() {
        // The result says whether the dialog was shown, based only on the cached flag, not a fresh
        // check.
        if (!updateAvailable) {
            return false;
        }
        DialogManager.show(appComponent.dialogManager, false, false, 0,
                UpdatePromptConfigurer.INSTANCE, 7);
        return true;
    }

    // CHANGELOG
    public final void showChangelog() {
        SharedPreferences prefs = appComponent.preferences;
        int versionCode = prefs.getInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE",
                498);
        // 498 is both the default for a missing key and the value saved when nothing is pending,
        // so on a fresh install, or once every entry is done, no entries are built.
        if (versionCode == 498) return;

        ChangelogEntry[] entries = {
                new ChangelogEntry(this, 450, Changelog450Condition.INSTANCE, new Changelog450Prompt(this)),
                new ChangelogEntry(this, 460, Changelog460Condition.INSTANCE, new ChangelogDialogFunction(this)),
                new ChangelogEntry(this, 470, AcceptAllPredicate.INSTANCE, new Changelog470Prompt(this)),
                new ChangelogEntry(this, 480, Changelog480Condition.INSTANCE, new ChangelogUnfoldedAction(this)),
                new ChangelogEntry(this, 490, Changelog490Condition.INSTANCE, new Changelog490Prompt(this)),
        };
        ArrayList<ChangelogEntry> entryList = new ArrayList<>();
        for (ChangelogEntry entry : entries) {
            // An entry qualifies only when it is numbered above the stored version and its
            // predicate accepts the component.
            if (entry.versionCode > versionCode && entry.predicate.invoke(appComponent)) {
                entryList.add(entry);
            }
        }
        // Picks the qualifying entry with the smallest versionCode, so changelogs appear oldest
        // first. For example, with 460 stored and 470 and 490 qualifying, 470 is queued;
        // acknowledging it stores 470, and the next call queues 490. Only a strictly smaller value
        // replaces the current pick, so ties keep the earlier array entry.
        ChangelogEntry minEntry = null;
        Iterator<ChangelogEntry> iterator = entryList.iterator();
        if (iterator.hasNext()) {
            minEntry = iterator.next();
            if (iterator.hasNext()) {
                int minValue = minEntry.versionCode;
                do {
                    ChangelogEntry next = iterator.next();
                    int v1 = next.versionCode;
                    if (minValue > v1) {
                        minEntry = next;
                        minValue = v1;
                    }
                } while (iterator.hasNext());
            }
        }
        if (minEntry == null) {
            // With nothing pending, saving 498 makes later calls return at the early check.
            saveChangelogVersion(498);
            return;
        }
        minEntry.updater.appComponent.eventBus.postWork(SuggestionType.CHANGELOG, minEntry);
    }

    public final void saveChangelogVersion(int versionCode) {
        SharedPreferences.Editor editor = appComponent.preferences.edit();
        editor.putInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", versionCode);
        editor.apply();
    }

    public final void postSetDefaultLauncherEvent() {
        eventBus.postWork(SuggestionType.SET_DEFAULT_LAUNCHER, this);
    }

    // Updating becomes mandatory after fixed deadlines, or when remote config asks for a newer or blacklists this version.
    public final boolean isUpdateRequired() {
        long now = System.currentTimeMillis();
        // The later cutoff is checked first, so once it has passed, remote config is never read.
        if (now > 1666289791174L) {
            return true;
        }
        Long minVersion = remoteConfig.getLong("min_version");
        // Without min_version, an earlier fixed cutoff decides. With it, any value above 498
        // requires an update: 499 does, 498 does not. Otherwise the blacklist decides.
        if (minVersion == null) {
            if (now > 1650737791174L) {
                return true;
            }
        } else if (498L < minVersion) {
            return true;
        }
        // A missing or empty blacklist means no update is required; otherwise one is required only
        // when the list contains 498.
        List<Integer> list = remoteConfig.getIntList("blacklisted_versions", null);
        if (list == null || list.isEmpty()) {
            return false;
        }
        return list.contains(498);
    }

    // DOWNLOAD LINK
    public final boolean openInPlayStore(View view) {
        Intent intent = StoreIntents.create(context, "dralalio.launcher");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : infos) {
            // Only an activity from the com.android.vending package is used, and its component is
            // set explicitly. Once a launch is attempted this returns true, even if it failed and
            // showed a toast, so openDownloadLink does not fall back.
            if (Intrinsics.areEqual(resolveInfo.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name));
                IntentFlags.apply(intent, false, 1);
                intent.setSourceBounds(view == null ? null : ViewAnimUtils.getBounds(view));
                AnimationPresets optionsHelper = AnimationPresets.INSTANCE;
                Bundle viewOptions = optionsHelper.optionsFor(view);
                // Launch options come from the view when it gives any, otherwise from context
                // defaults.
                Bundle options = viewOptions == null ? optionsHelper.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null);
                }
                return true;
            }
        }
        return false;
    }

    public final void openDownloadLink(View view) {
        if (openInPlayStore(view)) return;

        // Reached only when no store activity matched. The remote config link is used when
        // present, otherwise a built-in address.
        String link = appComponent.remoteConfig.getString("external_download_link");
        if (link == null) {
            link = "https://updates.example/releases";
        }
        WebLinkOpener.open(appComponent.context, link);
    }
}
