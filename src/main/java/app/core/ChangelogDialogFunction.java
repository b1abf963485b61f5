/*
 * Turns a changelog entry and item arguments into an action item for the changelog pop-up. The
 * item carries the date title, the "great" button, the pop-up icon and a DialogAction that holds
 * the shared updater together with the entry.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class ChangelogDialogFunction extends Lambda<ActionItem> implements Function2<ChangelogEntry, ActionItemArgs, ActionItem> {

    public final LauncherUpdater changelog;

    public ChangelogDialogFunction(LauncherUpdater changelog) {
        // The arity of 2 matches the two arguments that invoke takes.
        super(2);
        this.changelog = changelog;
    }

    @Override
    public ActionItem invoke(ChangelogEntry changelogEntry, ActionItemArgs actionItemArgs) {
        return new ActionItem(
            actionItemArgs,
            R.string.changelog_pop_up_date_title,
            null,
            R.string.button_great,
            null,
            R.drawable.ic_pop_up,
            null,
            0,
            new DialogAction(
                changelog,
                changelogEntry
            ),
            212
        );
    }
}
