package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** An app entry's shown name, for joining app lists into one line. */
public final class AppNameFunction extends Lambda<CharSequence> implements Function1<LauncherItem, CharSequence> {
    public static final AppNameFunction INSTANCE = new AppNameFunction();

    private AppNameFunction() {
        super(1);
    }

    @Override
    public CharSequence invoke(LauncherItem item) {
        return item.title;
    }
}
