/*
 * Represents one changelog suggestion tied to a version number. It reports itself as due when its
 * predicate accepts the app component and its number is above the stored changelog version, and it
 * builds its prompt through the supplied action. When acknowledged, it stores its number, re-posts
 * the changelog suggestion and asks the updater to queue the next pending entry.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.SharedPreferences;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

public final class ChangelogEntry implements UsageObserver {
    public final LauncherUpdater updater;
    public final int versionCode;
    public final Function1<AppComponent, Boolean> predicate;
    public final Function2<ChangelogEntry, ActionItemArgs, ActionItem> action;

    public ChangelogEntry(final LauncherUpdater updater,
                   final int versionCode,
                   final Function1 predicate,
                   final Function2 action) {
        this.updater = updater;
        this.versionCode = versionCode;
        this.predicate = (Function1<AppComponent, Boolean>) predicate;
        this.action = (Function2<ChangelogEntry, ActionItemArgs, ActionItem>) action;
    }

    @Override
    public boolean shouldShow(final SuggestionType type) {
        // Only the changelog suggestion type is accepted; any other type throws
        // IllegalArgumentException, the same as in createPrompt.
        if ((type == SuggestionType.CHANGELOG) != true) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        boolean shouldShow = predicate.invoke(updater.appComponent);
        if (shouldShow) {
            SharedPreferences prefs = updater.appComponent.preferences;
            int prevVersion = prefs.getInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE",
                498);
            // The comparison is strict: an entry numbered 470 shows when 460 is stored, but is
            // hidden once 470 itself is stored.
            shouldShow = versionCode > prevVersion;
        }
        return shouldShow;
    }

    @Override
    public ActionItem createPrompt(final SuggestionType type,
                                   final ActionItemArgs args) {
        if ((type == SuggestionType.CHANGELOG) != true) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return action.invoke(this, args);
    }

    public final void acknowledge(final boolean showNotice) {
        // The version must be saved before showChangelog runs, because that method reads it back,
        // skips entries at or below it and queues the next higher one.
        updater.saveChangelogVersion(versionCode);
        WorkScheduler eventBus = updater.appComponent.eventBus;
        eventBus.postWork(SuggestionType.CHANGELOG, this);
        updater.showChangelog();
        // When showNotice is set, about half the time a one-shot listener is registered that shows
        // the follow-up prompt on the next home-screen hide and then removes itself.
        if (showNotice && Math.random() < 0.5) {
            UsageListener changelogListener = new ChangelogDismissListener(updater);
            HomeActivityLifecycleCallbacks homeCallbacks = updater.appComponent.homeRestarter.lifecycleCallbacks;
            if (!homeCallbacks.listeners.contains(changelogListener)) {
                homeCallbacks.listeners.add(changelogListener);
            }
        }
    }
}
