/*
 * Holds an Oklab colour and converts it to a packed sRGB int. toArgb applies the standard
 * Oklab-to-LMS and LMS-to-linear-sRGB matrices, clamps each channel, applies SrgbCurve's encoding
 * and packs opaque ARGB. limitChroma scales a colour down when its estimated colourfulness exceeds
 * a limit.
 */
package app.core;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class OklabColor {

    public static final Companion Companion = new Companion();

    public final double chromaA;
    public final double chromaB;
    public final double lightness;

    public OklabColor(double lightness, double chromaA, double chromaB) {

        this.lightness = lightness;
        this.chromaA = chromaA;
        this.chromaB = chromaB;
    }

    public final int toArgb() {

        double dL = this.lightness;
        double dA = this.chromaA;
        double dB = this.chromaB;

        // Converts Oklab to nonlinear LMS; the cubing below undoes the cube root that Oklab
        // applies to LMS.
        double l = (dL + (0.3963377774 * dA)) + (0.2158037573 * dB);
        double m = (dL - (0.1055613458 * dA)) - (0.0638541728 * dB);
        double s = (dL - (0.0894841775 * dA)) - (1.291485548 * dB);

        double l3 = l * l * l;
        double m3 = m * m * m;
        double s3 = s * s * s;

        // Out-of-gamut channels are clamped to 0..1 one by one before encoding, so the hue is not
        // preserved for colours outside sRGB.
        double rLinear = RangesKt.coerceIn(  (((4.0767416621 * l3) - (3.3077115913 * m3)) + (0.2309699292 * s3)),  0.0,  1.0);
        double gLinear = RangesKt.coerceIn(  (((-1.2684380046 * l3) + (2.6097574011 * m3)) - (0.3413193965 * s3)),  0.0,  1.0);
        double bLinear = RangesKt.coerceIn(  (((-0.0041960863 * l3) - (0.7034186147 * m3)) + (1.707614701 * s3)),  0.0,  1.0);

        double rF = SrgbCurve.Companion.encode(SrgbCurve.Companion, rLinear);
        double gF = SrgbCurve.Companion.encode(SrgbCurve.Companion, gLinear);
        double bF = SrgbCurve.Companion.encode(SrgbCurve.Companion, bLinear);

        int r8 = MathKt.roundToInt(rF * 255.0) & 255;
        int g8 = MathKt.roundToInt(gF * 255.0) & 255;
        int b8 = MathKt.roundToInt(bF * 255.0) & 255;

        // Alpha is always 0xFF; for example r=255, g=128, b=0 gives 0xFFFF8000.
        return r8 << 16 | 0xFF000000 | (g8 << 8) | b8;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OklabColor)) return false;

        OklabColor other = (OklabColor) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the bit-based hashCode.
        if (Double.compare(this.lightness, other.lightness) != 0) return false;
        if (Double.compare(this.chromaA, other.chromaA) != 0) return false;

        return Double.compare(this.chromaB, other.chromaB) == 0;
    }

    @Override
    public int hashCode() {
        long bitsL = Double.doubleToLongBits(this.lightness);

        int result = ((int) (bitsL ^ (bitsL >>> 32)));

        long bitsA = Double.doubleToLongBits(this.chromaA);
        result = (result * 31) + ((int) (bitsA ^ (bitsA >>> 32)));

        long bitsB = Double.doubleToLongBits(this.chromaB);

        return (result * 31) + ((int) (bitsB ^ (bitsB >>> 32)));
    }

    /**
     * The estimate is L^0.25 times the a/b distance divided by 0.3, with the distance term capped
     * at 1. Above maxChroma, all three components, lightness included, are multiplied by
     * (maxChroma/estimate)^0.8. For example, L=0.81, a=0.15, b=0.2 gives 0.9487×0.8333≈0.791; with
     * maxChroma 0.5 the scale is 0.632^0.8≈0.693, giving L≈0.561, a≈0.104, b≈0.139.
     */
    public final OklabColor limitChroma(double maxChroma) {

        double approxL = Math.pow(this.lightness, 0.25);
        double rawChroma = Math.hypot(this.chromaA, this.chromaB) * 3.3333333333333335;

        if (rawChroma > 1.0) rawChroma = 1.0;

        double maxAllowed = approxL * rawChroma;

        if (maxAllowed <= maxChroma) return this;

        double scale = Math.pow(maxChroma / maxAllowed, 0.8);

        return new OklabColor(this.lightness * scale, this.chromaA * scale, this.chromaB * scale);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder("Oklab(L=");

        sb.append(this.lightness);
        sb.append(", a=");
        sb.append(this.chromaA);
        sb.append(", b=");
        sb.append(this.chromaB);
        sb.append(')');

        return sb.toString();
    }

    public static final class Companion {
    }
}
