/*
 * Records suppressed exceptions for each original throwable in a reference cache. Entries for
 * originals whose references come back through the queue are purged at the start of each call.
 * Each original gets one list, and every incoming error is appended to it.
 */
package app.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;

public final class SuppressedExceptionRecorder extends ShapeBuilder {
    public final ReferenceCache cache = new ReferenceCache(0);

    public SuppressedExceptionRecorder () {
        super(1);
    }

    @Override
    public final void combineErrors (Throwable originalError, Throwable incomingError) {
        if (incomingError == originalError)
            throw new IllegalArgumentException("Self suppression is not allowed.", incomingError);

        ReferenceCache cache = this.cache;
        ReferenceQueue<Throwable> refQueue = cache.queue;
        Reference<?> poll;
        // Drop entries whose throwables have been collected.
        while ((poll = refQueue.poll()) != null)
            cache.map.remove(poll);

        // The lookup key is built without the queue, and only the key actually stored is given
        // cache.queue.
        List<Throwable> list = cache.map.get(new ThrowableKey(originalError, null));
        if (list == null) {
            list = new Vector<>(2);

            List<Throwable> prevList;
            prevList = cache.map.putIfAbsent(new ThrowableKey(originalError, cache.queue), list);
            // If another list got stored first, putIfAbsent returns it and that list is used. This
            // keeps all errors for one original in a single list.
            if (prevList != null) {
                list = prevList;
            }
        }
        // Vector synchronizes add, so concurrent appends to a shared list need no extra lock.
        list.add(incomingError);
    }
}
