package app.core;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

/**
 * Koin definition of the app's one OkHttpClient, so every HTTP user shares its connection pool
 * and dispatcher threads.
 */
public final class HttpFactory extends Lambda implements Function2 {
    public static final HttpFactory INSTANCE = new HttpFactory();

    public HttpFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
