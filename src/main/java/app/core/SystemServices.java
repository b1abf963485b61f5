package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/** System services reached without a context at hand: looked up on the app context Koin holds. */
public final class SystemServices {
    private SystemServices() {
    }

    public static InputMethodManager inputMethodManager() {
        return ContextCompat.getSystemService(AppComponent.lookup(Context.class), InputMethodManager.class);
    }
}
