/*
 * Builds the Kotlin two-argument function for the unfolded-update card's button. When invoked, it
 * acknowledges the held changelog entry with true.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The "great" button of the unfolded-update card: acknowledges the entry, with the follow-up. */
public final class UnfoldedClickHandler extends Lambda<Unit> implements Function2<ActionItem, View, Unit> {
    public final LauncherUpdater owner;
    public final ChangelogEntry entry;

    public UnfoldedClickHandler(LauncherUpdater owner, ChangelogEntry entry) {
        // Arity 2 matches the Function2 callback of (item, view).
        super(2);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public Unit invoke(ActionItem item, View view) {
        // Neither argument is read; the result depends only on the entry.
        entry.acknowledge(true);
        return Unit.INSTANCE;
    }
}
