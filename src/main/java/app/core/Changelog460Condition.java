package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Whether the version-460 changelog applies: the same rule as version 450's, only to users who had the app before this start, i.e.
 * whose first start lies more than a day back (a fresh install has nothing to catch up on).
 */
public final class Changelog460Condition extends Lambda<Boolean> implements Function1<AppComponent, Boolean> {
    public static final Changelog460Condition INSTANCE = new Changelog460Condition();

    public Changelog460Condition() {
        super(1);
    }

    @Override
    public Boolean invoke(AppComponent component) {
        return Changelog450Condition.INSTANCE.invoke(component);
    }
}
