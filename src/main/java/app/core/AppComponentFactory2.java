package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App component factory.
 */
public final class AppComponentFactory2 extends LambdaBase implements BinaryFunction {
    public static final AppComponentFactory2 INSTANCE=new AppComponentFactory2();

    public AppComponentFactory2() {
        // Arity 2 matches the two arguments invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        DependencyScope $receiver = (DependencyScope) p1;
        ComponentRequest params = (ComponentRequest) p2;
        // Resolves four dependencies from the scope by class, with no qualifier or parameters, in
        // the constructor's order; a mismatched type throws ClassCastException.
        return new AppComponent((FontRegistry)$receiver.get(ClassReferences.getOrCreateKotlinClass(FontRegistry.class), null, null), (Context)$receiver.get(ClassReferences.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences)$receiver.get(ClassReferences.getOrCreateKotlinClass(SharedPreferences.class), null, null), (PreferenceStore)$receiver.get(ClassReferences.getOrCreateKotlinClass(PreferenceStore.class), null, null));
    }
}
