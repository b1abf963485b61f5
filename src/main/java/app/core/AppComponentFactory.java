package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.savesystem.Database;

public final class AppComponentFactory extends Lambda implements Function2 {
    public static final AppComponentFactory INSTANCE = new AppComponentFactory();

    public AppComponentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        // Five dependencies are resolved from the scope by type, with no qualifier or parameters,
        // in constructor order. (A dialog host and a home controller were asked for too; no file
        // declares or binds those types, and the lock-screen support has no use for them.)
        return new LockScreenSupport((AppComponent) factory.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null
), (Context) factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) factory.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Database) factory.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (DialogManager) factory.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null));
    }
}
