package app.core;

/**
 * The empty result: what a builder callback returns when it changed its target in place and has
 * nothing else to hand back. Koin also holds one (EmptyResultFactory).
 */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    public EmptyResult() {
    }

    @Override
    public String toString() {
        return "EmptyResult";
    }
}
