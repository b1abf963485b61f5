package app.core;

import android.content.Context;
import android.util.Log;

/**
 * A debug logger tagged with the package of the context it was made for.
 */
public final class Logger2 {
    public final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 create(Context context) {
        String name = context.getPackageName();
        // Log tags longer than 23 characters are rejected on older platforms.
        return new Logger2(name.length() > 23 ? name.substring(name.length() - 23) : name);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
