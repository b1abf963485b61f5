package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The intent that shows an app's page in an app store. */
public final class StoreIntents {
    private StoreIntents() {
    }

    public static Intent create(Context context, String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
