package app.core;

public final class ThreadLocalPool {
    public static final int ZERO;

    static {
        ZERO = 0;
        int i = ZERO;
        // ZERO is 0, so the loop fills exactly four slots.
        int arrayLength = i + 4;
        // the thread locals are created but not kept
        ThreadLocal<Object>[] threadLocalArr = new ThreadLocal[arrayLength];
        while (i < arrayLength) {
            threadLocalArr[i] = new ThreadLocal<>();
            i++;
        }
    }
}
