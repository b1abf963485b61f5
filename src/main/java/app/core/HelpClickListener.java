/*
 * A two-argument Kotlin function object that opens the help web page from a view's context and
 * returns Unit.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** A dialog's Help button: opens the app's help pages. */
public final class HelpClickListener extends Lambda implements Function2 {
    public static final HelpClickListener instance = new HelpClickListener();

    public HelpClickListener() {
        super(2);
    }

    @Override
    public Object invoke(Object state, Object view) {
        // The second argument must be a View, or the cast throws; the first argument is ignored.
        WebLinkOpener.open(((View) view).getContext(), "https://help.app.example/");
        return Unit.INSTANCE;
    }
}
