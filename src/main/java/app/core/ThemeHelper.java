package app.core;

import android.content.Context;
import android.content.res.Configuration;

/** Theme questions the screens ask. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** True when the context's configuration is in night mode. */
    public static boolean isDarkTheme(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
