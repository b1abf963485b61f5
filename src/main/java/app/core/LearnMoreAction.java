package app.core;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The Sesame dialog's learn-more button (Sesame not installed): opens the integration's help page.
 * Made with an options sheet, it is the analytics consent sheet's learn-more link: the privacy page.
 */
public final class LearnMoreAction implements Function2<ItemState, View, Unit>, Function1<Context, Unit> {
    public static final String HELP_URL = "https://help.app.example/article/20-sesame-integration";
    public static final String PRIVACY_URL = "https://app.example/privacy";

    public final Context context;
    public final String url;

    public LearnMoreAction(Context context) {
        this.context = context;
        this.url = HELP_URL;
    }

    public LearnMoreAction(OptionsBuilder builder) {
        this.context = builder.context;
        this.url = PRIVACY_URL;
    }

    @Override
    public Unit invoke(Context context) {
        WebLinkOpener.open(context, url);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        new OpenUrlClickListener(context, url).invoke(view);
        return Unit.INSTANCE;
    }
}
