/*
 * A two-argument switch callback: each change writes the checked state into the TileController's
 * shared preferences under a fixed key.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The summary sheet's "exclude conversations" switch; the summary batch reads the choice. */
public final class ExcludeConversationsToggle extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public final TileController settings;

    public ExcludeConversationsToggle(TileController settings) {
        super(2);
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        // apply() writes to disk asynchronously, so the click handler does not wait on storage.
        settings.preferences.edit().putBoolean("dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", checked).apply();
        return Unit.INSTANCE;
    }
}
