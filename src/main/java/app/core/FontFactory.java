package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single FontSettings, the app's font choice and font set. It asks the
 * home-activity bus to recreate the home screen within the app component's scope when the font
 * changes.
 */
public final class FontFactory extends Lambda implements Function2 {
    public static final FontFactory INSTANCE = new FontFactory();

    public FontFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new FontSettings(
                (AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (HomeRestarter) scope.get(Reflection.getOrCreateKotlinClass(HomeRestarter.class), null, null));
    }
}
