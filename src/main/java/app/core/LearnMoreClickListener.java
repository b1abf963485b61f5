package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The changelog dialog's "learn more" button: marks the entry as seen and opens the help article
 * about pop-ups, the feature the dialog announces.
 */
public final class LearnMoreClickListener extends Lambda<Unit> implements Function2<ItemState, View, Unit> {
    public final ChangelogEntry entry;

    public LearnMoreClickListener(ChangelogEntry entry) {
        super(2);
        this.entry = entry;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        entry.acknowledge(false);
        WebLinkOpener.open(view.getContext(), "https://help.app.example/article/pop-ups");
        return Unit.INSTANCE;
    }
}
