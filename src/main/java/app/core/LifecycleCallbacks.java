/*
 * Lifecycle observer with one callback per stage, from create to destroy, each receiving a
 * ScopeProvider.
 */
package app.core;

public interface LifecycleCallbacks extends LifecycleObserver {

    void onResume(ScopeProvider scopeProvider);

    void onStop(ScopeProvider scopeProvider);

    void onPause(ScopeProvider scopeProvider);

    void onCreate(ScopeProvider scopeProvider);

    void onDestroy(ScopeProvider scopeProvider);

    void onStart(ScopeProvider scopeProvider);
}
