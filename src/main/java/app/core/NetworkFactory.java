/*
 * A singleton two-argument function that Koin calls with the scope as receiver; it resolves a
 * Context and SharedPreferences from that scope and builds an HttpClient on a fresh OkHttpClient.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the HttpClient that sends the app's backend requests, signed in with the session kept in the preferences.
 */
public final class NetworkFactory extends Lambda implements Function2 {
    public static final NetworkFactory INSTANCE = new NetworkFactory();

    public NetworkFactory() {
        // The argument 2 is the lambda's arity, matching invoke's two arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Neither lookup passes a qualifier or parameters, so each takes the scope's default
        // binding of its type.
        SharedPreferences preferences = (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // Each call builds a new OkHttpClient and UserSession.
        return new HttpClient(context, new OkHttpClient(), new UserSession(preferences));
    }
}
