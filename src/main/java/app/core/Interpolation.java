package app.core;

/** Linear interpolation of the weather values between two forecast points. */
public final class Interpolation {
    private Interpolation() {
    }

    /** The value fraction of the way from start (the value at from) towards to. */
    public static float lerp(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }
}
