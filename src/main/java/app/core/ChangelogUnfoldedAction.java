/*
 * Kotlin two-argument function that turns a changelog entry and item arguments into an action item
 * for the unfolded-update message, with a fold icon and a confirm button. Clicking it runs a
 * handler that holds both the updater and that entry.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

/**
 * Builds the {@link ActionItem} shown for an unfolded changelog update.
 *
 */
public final class ChangelogUnfoldedAction extends Lambda implements Function2 {

    public final LauncherUpdater owner;

    public ChangelogUnfoldedAction(LauncherUpdater owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object rawEntry, Object rawArgs) {
        // Arguments arrive untyped, so a wrong type fails here with ClassCastException.
        ChangelogEntry entry = (ChangelogEntry) rawEntry;
        ActionItemArgs actionItemArgs = (ActionItemArgs) rawArgs;
        return new ActionItem(actionItemArgs,
                              R.string.changelog_unfolded_update_title,
                              null,
                              R.string.button_great,
                              null,
                              R.drawable.ic_fold,
                              null,
                              0,
                              new UnfoldedClickHandler(owner, entry),
                              212);
    }
}
