package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * What link detection keeps per context: the extractor bound to that context's text classifier.
 * Callers share one instance per context through instances (guarded by instancesLock), held
 * weakly so a gone context takes its cache along.
 */
public final class ContextCache {
    public static final Object instancesLock = new Object();
    public static final WeakHashMap<Context, WeakReference<ContextCache>> instances = new WeakHashMap<>();

    public final Object lock = new Object();
    public final Extractor extractor;

    public ContextCache(Context context) {
        this.extractor = new Extractor(context);
    }
}
