/*
 * Blends two packed ARGB colour ints for an animator. Alpha is interpolated as a plain 0..1
 * fraction. Red, green and blue are raised to the power 2.2 before blending and to 1/2.2
 * afterwards.
 */
package app.core;

import android.animation.TypeEvaluator;

public class ArgbEvaluator2 implements TypeEvaluator {
    /**
     * Shared instance; the class has no fields, so one object can serve any number of animations.
     */
    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (int) startValue;
        // Each channel is shifted down, masked to 0..255 and divided to 0..1; for 0x80FF0000,
        // alpha becomes 128/255, about 0.502, and red becomes 1.0.
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        int endInt = (int) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        float a = InterpolationUtil.interpolate(endA, startA, fraction, startA);
        float r = InterpolationUtil.interpolate(endR, startR, fraction, startR);
        float g = InterpolationUtil.interpolate(endG, startG, fraction, startG);
        float b = InterpolationUtil.interpolate(endB, startB, fraction, startB);

        //gamma-encode RGB back to sRGB and scale to 255
        r = (float) Math.pow(r, 1 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1 / 2.2) * 255.0f;
        // Alpha never went through the curve, so it only needs scaling back to 0..255.
        a *= 255.0f;

        // Each rounded channel is shifted into its own byte of the int, with alpha in the top
        // byte.
        return Math.round(a) << 24
                | Math.round(r) << 16
                | Math.round(g) << 8
                | Math.round(b);
    }
}
