/*
 * An abstract base for objects that take over an activity's view, menu, theme, title and lifecycle
 * calls, with subclasses supplying each abstract operation. A static set of weak references tracks
 * delegates, guarded by delegateLock. removeDelegate drops a given delegate along with any whose
 * referent has been collected. The night-mode hooks are inert by default: getLocalNightMode
 * returns -100 and setLocalNightMode ignores its argument.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class SupportDelegate {
    /**
     * Shared by all delegates. It starts at -100, the same value getLocalNightMode returns by
     * default.
     */
    public static int localNightMode = -100;
    /**
     * Weak references let delegates be garbage-collected without being removed first.
     * removeDelegate reads and changes this set only while holding delegateLock.
     */
    public static final CompactSet<WeakReference<SupportDelegate>> activeDelegates = new CompactSet<>(0);
    public static final Object delegateLock = new Object();

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract boolean applyDayNight();

    /**
     * By default the context is returned unchanged, and subclasses may wrap it.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract <T extends View> T findViewById(int id);

    public abstract AppBar getActionBar();

    public int getLocalNightMode() {
        return -100;
    }

    public abstract MenuInflater getMenuInflater();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onPostResume();

    public abstract void onSaveInstanceState(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public void setLocalNightMode(int mode) {
    }

    public abstract void setTheme(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract boolean requestWindowFeature(int i);

    public static void removeDelegate(SupportDelegate delegate) {
        synchronized (delegateLock) {
            Iterator<WeakReference<SupportDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                SupportDelegate currentDelegate = i.next().get();
                // Matching is by identity. Cleared references are pruned in the same pass, so one
                // call also removes stale entries.
                if (currentDelegate == delegate || currentDelegate == null) {
                    i.remove();
                }
            }
        }
    }
}
