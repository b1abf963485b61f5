package app.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/**
 * Takes accepted shortcut pin requests into the home model. The follow-up work runs on the app
 * component's scope, so it outlives the pin dialog and its activity.
 */
public final class PinRequestHandler {
    public final Context context;
    public final CoroutineScope scope;

    public PinRequestHandler(AppComponent app) {
        this.context = app.context;
        this.scope = app;
    }
}
