package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the AppIconLoader that draws the icon of an item bringing none of its own (its icon URI, its app's icon, or a letter tile).
 */
public final class IconFactory extends Lambda implements Function2 {
    public static final IconFactory INSTANCE = new IconFactory();

    public IconFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new AppIconLoader((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
