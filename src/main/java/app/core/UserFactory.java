package app.core;

import android.content.Context;
import android.os.Build;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the UserCache of the user profiles, in the variant for the running API level
 * (quiet mode is asked from UserManager from API 24 on).
 */
public final class UserFactory extends Lambda implements Function2 {
    public static final UserFactory INSTANCE = new UserFactory();

    public UserFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        if (Build.VERSION.SDK_INT >= 28) {
            return new UserCacheApi28(context);
        }
        if (Build.VERSION.SDK_INT >= 25) {
            return new UserCacheApi25(context);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return new UserCacheApi24(context);
        }
        return new UserCache(context, null);
    }
}
