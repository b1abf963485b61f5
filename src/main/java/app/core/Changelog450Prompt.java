/*
 * Each call builds a fresh ActionItem from the given arguments. It carries the changelog title,
 * the confirm-button label and the pop-up icon, with a click callback that closes over the given
 * entry.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

/** The home-list card of the version-450 changelog; its button acknowledges the entry. */
public final class Changelog450Prompt extends Lambda<ActionItem> implements Function2<ChangelogEntry, ActionItemArgs, ActionItem> {
    public final LauncherUpdater updater;

    public Changelog450Prompt(LauncherUpdater updater) {
        super(2);
        this.updater = updater;
    }

    @Override
    public ActionItem invoke(ChangelogEntry entry, ActionItemArgs args) {
        // Passing the entry into the callback's closure ties the acknowledgement to this one card.
        return new ActionItem(args, R.string.changelog_450_title, null, R.string.button_great, null,
                R.drawable.ic_pop_up, null, 0, (item, view) -> {
                    entry.acknowledge(true);
                    return Unit.INSTANCE;
                }, 212);
    }
}
