/*
 * Weak reference to a Throwable that stays usable as a hash key after its referent is collected.
 * The hash is the identity hash taken at construction, so it never changes. Equality also requires
 * both references to point at the same referent.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        this.identityHash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the exact class matches, so subclass instances never compare equal.
        if (obj != null && obj.getClass() == ThrowableWeakReference.class) {
            if (this == obj) {
                return true;
            }
            ThrowableWeakReference other = (ThrowableWeakReference) obj;
            // Once both referents are cleared, get() returns null on both sides. Two cleared
            // references with the same stored hash then compare equal.
            if (this.identityHash == other.identityHash && get() == other.get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
