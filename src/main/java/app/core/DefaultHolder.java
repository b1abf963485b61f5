package app.core;

import java.util.Random;

/**
 * Supplies a Random for the calling thread through a thread-local, so each thread gets its own
 * instance.
 */
public final class DefaultHolder extends RandomSource {
    public final RandomThreadLocal randomThreadLocal = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        return (Random) this.randomThreadLocal.get();
    }
}
