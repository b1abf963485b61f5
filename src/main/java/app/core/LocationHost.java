package app.core;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Base of the app's screens that run work for their own lifetime: an activity that is also a
 * coroutine scope (on the main thread, cancelled when the activity is destroyed), with the root
 * view and layout mode its subclasses name.
 */
public abstract class LocationHost extends AppCompatActivity implements CoroutineScope {
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /** How the subclass lays itself out; 0 unless it says otherwise. */
    public int getLayoutMode() {
        return 0;
    }

    public abstract ViewGroup getRootView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(scope, null);
    }
}
