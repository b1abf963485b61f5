package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import dralalio.launcher.util.ServerConnectionException;
import java.io.IOException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests to its backend. The code names the backend by placeholder hosts
 * (app.example, usage.example, service.example, launcher.example); every request to such a host
 * goes to the base URL set in the system property {@code launcher.backend.url} (default: the
 * stand-in on this machine, http://127.0.0.1:8765), keeping path and query. While the user session
 * holds a sign-in token, requests carry it, except those built by {@link #post} as anonymous.
 */
public final class HttpClient {
    public static final String BASE_URL_PROPERTY = "launcher.backend.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765";
    private static final String PLACEHOLDER_DOMAIN = ".example";

    private final Context context;
    private final OkHttpClient client;
    private final UserSession session;

    public HttpClient(Context context, OkHttpClient client, UserSession session) {
        this.context = context;
        this.client = client;
        this.session = session;
    }

    /** Marks a request that must not carry the sign-in token. */
    private static final class Anonymous {
        static final Anonymous INSTANCE = new Anonymous();
    }

    public <T> Request post(String url, T body, SerializationStrategy<T> serializer, boolean authenticated) {
        String json = Json.Default.encodeToString(serializer, body);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(json, MediaTypeHolder.JSON));
        if (!authenticated) {
            builder.tag(Anonymous.class, Anonymous.INSTANCE);
        }
        return builder.build();
    }

    /** Sends the request; an unreachable server or an error answer throws ServerConnectionException. */
    public void execute(Request request) throws ServerConnectionException {
        execute(request, null, null);
    }

    /**
     * Sends the request and parses a successful answer's body with the parser. The body of an error
     * answer first goes to the error parser, which may throw its own exception.
     */
    public <T> T execute(Request request, ResponseParser<T> parser, ErrorParser errorParser) throws ServerConnectionException {
        Request routed = route(request);
        try (Response response = client.newCall(routed).execute()) {
            ResponseBody body = response.body();
            String data = body != null ? body.string() : "";
            if (response.isSuccessful()) {
                return parser != null ? parser.parse(data) : null;
            }
            if (errorParser != null && response.code() < 500) {
                errorParser.parse(data);
            }
            throw new ServerConnectionException("HTTP " + response.code() + " from " + routed.url().encodedPath(), response.code());
        } catch (ServerConnectionException e) {
            throw e;
        } catch (IOException e) {
            throw new ServerConnectionException("cannot reach " + routed.url().host(), e);
        }
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    Request route(Request request) {
        Request.Builder builder = request.newBuilder();
        HttpUrl url = request.url();
        if (url.host().endsWith(PLACEHOLDER_DOMAIN)) {
            HttpUrl base = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL));
            builder.url(url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        if (session != null && session.isLoggedIn() && request.header("Authorization") == null
                && request.tag(Anonymous.class) == null) {
            builder.header("Authorization", "Bearer " + session.getToken());
        }
        return builder.build();
    }
}
