package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The "get more icon packs" button: opens the app store's search for icon packs. */
public final class DialogClickListener extends Lambda<Unit> implements Function2<ItemState, View, Unit> {
    public static final DialogClickListener INSTANCE = new DialogClickListener();

    public DialogClickListener() {
        super(2);
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        WebLinkOpener.open(view.getContext(), "market://search?q=icon%20pack");
        return Unit.INSTANCE;
    }
}
