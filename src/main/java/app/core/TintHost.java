package app.core;

import android.content.Context;

/**
 * What the FAB tint state is kept for: the application, whose theme gives the tint colours.
 */
public final class TintHost {
    public final Context context;

    public TintHost(Context context) {
        this.context = context;
    }
}
