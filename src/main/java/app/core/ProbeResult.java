/*
 * Immutable record pairing a MethodInvocation with a code, a timestamp and flags, all set once in
 * the constructor.
 */
package app.core;

public final class ProbeResult {
    public final MethodInvocation source;
    public final int code;
    public final long timestamp;
    public final int flags;

    public ProbeResult(MethodInvocation source, int code, long timestamp, int flags) {
        this.source = source;
        this.code = code;
        this.timestamp = timestamp;
        this.flags = flags;
    }
}
