package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/** System services reached without a context at hand: looked up on the app context Koin holds. */
public final class SystemServices {
    private SystemServices() {
    }

    public static InputMethodManager inputMethodManager() {
        Context context = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return ContextCompat.getSystemService(context, InputMethodManager.class);
    }
}
