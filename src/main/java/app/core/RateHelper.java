package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Opens the app's page in the app store so the user can rate it. */
public final class RateHelper {
    public final Context context;

    public RateHelper(Context context) {
        this.context = context;
    }

    /** Starts the store page from the given view; false when no store app can show it. */
    public boolean tryRate(View view) {
        Intent intent = StoreIntents.create(context, context.getPackageName());
        IntentConfigurator.configureIntent(intent, false, 1, view);
        Bundle options = AnimationPresets.INSTANCE.makeOptions(view);
        try {
            context.startActivity(intent, options != null ? options : AnimationPresets.INSTANCE.defaultOptions(context));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
