/*
 * Hosts LifecycleCallback objects in an androidx Fragment and passes each lifecycle stage on to
 * all of them. Callbacks are stored by string tag. Each stage method records its stage number in
 * state, then calls the matching method on every callback. Saved state is kept per tag:
 * SGgftPqW4vkB gives each callback its own child Bundle, and UjMFcEyMfokIYeNuUHAH hands back the
 * child stored under the same tag.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * WeakHashMap holds keys weakly and values go through WeakReference, so this map alone keeps
     * neither a key nor a fragment reachable.
     */
    public static WeakHashMap<FragmentKey, WeakReference<LifecycleFragment>> fragmentsByKey = new WeakHashMap<>();
    public Bundle savedBundle;
    /**
     * The synchronizedMap wrapper makes each single get, put or containsKey call hold the map's
     * lock.
     */
    public Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new CallbackMap<>());
    // Lifecycle stage last entered; 0 before any.
    public int state = 0;

    @Override 
    public final void addCallback(String key, LifecycleCallback callback) {
        // A tag may be added only once; a repeat throws and keeps the first callback. The 59 extra
        // chars are the fixed text, so tag "maps" gives capacity 63 for a 63-char message.
        if (this.callbacks.containsKey(key)) {
            StringBuilder msg = new StringBuilder(key.length() + 59);
            msg.append("LifecycleCallback with tag ").append(key).append(" already added to this fragment.");
            throw new IllegalArgumentException(msg.toString());
        }
        this.callbacks.put(key, callback);
        // After any stage has run, the loops have already passed this callback by, so a
        // CallbackPoster carrying it and its tag is queued on the main looper.
        if (this.state > 0) {
            new MainHandler(Looper.getMainLooper()).post(new CallbackPoster(this, callback, key));
        }
    }

    @Override 
    public final Activity getLifecycleActivity() {
        return qttoMAhkMwEv();
    }

    @Override 
    public final <T extends LifecycleCallback> T getCallback(String key, Class<T> type) {
        // Yields null when no callback has this tag, because Class.cast passes null through;
        // throws ClassCastException for a callback of another type.
        return (T) type.cast(this.callbacks.get(key));
    }

    @Override 
    public final void SGgftPqW4vkB(Bundle outBundle) {
        if (outBundle == null) {
            return;
        }
        // Each callback writes into a fresh Bundle filed under its tag, so callbacks cannot
        // overwrite each other's keys.
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            Bundle callbackBundle = new Bundle();
            entry.getValue().JAxC9uSdV9jjZmGrSLskKh2jj52A(callbackBundle);
            outBundle.putBundle(entry.getKey(), callbackBundle);
        }
    }

    @Override 
    public final void UjMFcEyMfokIYeNuUHAH(Bundle savedInstanceState) {
        super.UjMFcEyMfokIYeNuUHAH(savedInstanceState);
        this.state = 1;
        this.savedBundle = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            // A callback gets null when there is no saved state or nothing was stored under its
            // tag.
            entry.getValue().lB9xd4wdPRpNGiFDopRt(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override 
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override 
    public final void jHtaPu8upULA1BNflzLpP() {
        this.AC3HGEv1xOJClIAS4DvYRJ3b83yC = true;
        this.state = 4;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.EPSCt7zQJfdRYnv7dvGf();
        }
    }

    @Override 
    public final void mbxmYCG6kWIRiMWeH5Lefc() {
        this.AC3HGEv1xOJClIAS4DvYRJ3b83yC = true;
        this.state = 2;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H();
        }
    }

    @Override 
    public final void sZ5UsN8RO9G7tv() {
        this.AC3HGEv1xOJClIAS4DvYRJ3b83yC = true;
        this.state = 3;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.GfoNNpoQj67k1wW7fXT();
        }
    }

    @Override 
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback callback : this.callbacks.values()) {
            Objects.requireNonNull(callback);
        }
    }

    @Override 
    public final void tmFOPjnKlpOv() {
        this.AC3HGEv1xOJClIAS4DvYRJ3b83yC = true;
        // Stage 5 keeps state above 0, so addCallback still posts callbacks added afterwards.
        this.state = 5;
        for (LifecycleCallback callback : this.callbacks.values()) {
            Objects.requireNonNull(callback);
        }
    }
}
