package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import dralalio.launcher.dialog.DialogManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the ThemeManager (ModuleInitializer's key ThemeSettings names the same object: the wallpaper and text-colour theme the activities apply). It follows the preferences in a coroutine scope of its own.
 */
public final class ThemeFactory extends Lambda implements Function2 {
    public static final ThemeFactory INSTANCE = new ThemeFactory();

    public ThemeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new ThemeManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (DialogManager) scope.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null));
    }
}
