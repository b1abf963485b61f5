package app.core;

import android.content.SharedPreferences;

/**
 * The backend sign-in of a pro user: the sign-in token that the login answered, kept in the
 * preferences. Requests to the backend carry it while it is held.
 */
public final class UserSession {
    static final String KEY_SIGN_IN_TOKEN = "dralalio.launcher.key.SIGN_IN_TOKEN";

    private final SharedPreferences prefs;

    public UserSession(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isLoggedIn() {
        return getToken() != null;
    }

    public String getToken() {
        return prefs.getString(KEY_SIGN_IN_TOKEN, null);
    }

    public void signIn(String token) {
        prefs.edit().putString(KEY_SIGN_IN_TOKEN, token).apply();
    }

    public void signOut() {
        prefs.edit().remove(KEY_SIGN_IN_TOKEN).apply();
    }
}
