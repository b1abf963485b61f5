/*
 * Bridges the read button to Kotlin as a Function1 of Context: invoking it opens the stored link,
 * then runs the dismiss callback, and returns Unit.
 */
package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The recap's read button: opens the recap article's link, then the sheet closes. */
public final class ReadArticleAction implements Function1<Context, Unit> {
    public final DismissCallback onDismiss;
    public final BottomSheetBuilder builder;
    public final String link;

    public ReadArticleAction(DismissCallback onDismiss, BottomSheetBuilder builder, String link) {
        this.onDismiss = onDismiss;
        this.builder = builder;
        this.link = link;
    }

    @Override
    public Unit invoke(Context context) {
        // The link opens with the builder's context; the context passed to invoke is ignored.
        WebLinkOpener.open(builder.context, link);
        onDismiss.onDismiss();
        return Unit.INSTANCE;
    }
}
