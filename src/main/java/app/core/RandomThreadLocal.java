/*
 * Thread-local that creates a separate Random for each thread on that thread's first access.
 */
package app.core;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public Object initialValue() {
        return new Random();
    }
}
