package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Whether the version-490 changelog applies: the same rule as version 450's, only to users who had the app before this start, i.e.
 * whose first start lies more than a day back (a fresh install has nothing to catch up on).
 */
public final class Changelog490Condition extends Lambda<Boolean> implements Function1<AppComponent, Boolean> {
    public static final Changelog490Condition INSTANCE = new Changelog490Condition();

    public Changelog490Condition() {
        super(1);
    }

    @Override
    public Boolean invoke(AppComponent component) {
        return Changelog450Condition.INSTANCE.invoke(component);
    }
}
