package app.core;

/** A wet or dry interval of the minutely forecast (epoch milliseconds); intensity is 0 when dry. */
public final class RainInterval {
    public final long start;
    public final long end;
    public final float intensity;

    public RainInterval(long start, long end, float intensity) {
        this.start = start;
        this.end = end;
        this.intensity = intensity;
    }
}
