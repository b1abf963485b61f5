package app.core;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The Sesame dialog's learn-more button (Sesame not installed): opens the integration's help page. */
public final class LearnMoreAction implements Function2<ItemState, View, Unit> {
    public static final String HELP_URL = "https://help.app.example/article/20-sesame-integration";

    public final Context context;

    public LearnMoreAction(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        new OpenUrlClickListener(context, HELP_URL).invoke(view);
        return Unit.INSTANCE;
    }
}
