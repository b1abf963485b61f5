/*
 * Each instance carries three three-entry float stop arrays, and a static initializer builds six
 * shared presets by editing fresh instances. Every instance starts with low and mid stops of 0,
 * 0.5, 1 and alpha stops of 0.24, 0.52, 0.24. The initializer then overwrites some mid stops and
 * applies one of two low-stop helpers, which mutate the arrays in place.
 */
package app.core;

public final class ColorStopPresets {
    public final float[] lowStops = new float[]{0.0F, 0.5F, 1.0F};
    public final float[] midStops = new float[]{0.0F, 0.5F, 1.0F};
    public final float[] alphaStops = new float[]{0.24F, 0.52F, 0.24F};

    public static final ColorStopPresets presetDefault = new ColorStopPresets();
    public static final ColorStopPresets presetFirst;
    public static final ColorStopPresets presetSecond;
    public static final ColorStopPresets presetThird;
    public static final ColorStopPresets presetFourth;
    public static final ColorStopPresets presetFifth;

    public ColorStopPresets() {
    }

    static {
        // presetDefault ends with mid stops 0.55, 0.74, 1.0 and, after adjustLowStart, low stops
        // 0.35, 1.0, 1.0.
        presetDefault.midStops[0] = 0.55F;
        presetDefault.midStops[1] = 0.74F;
        adjustLowStart(presetDefault);

        // presetFirst gets mid stops 0.3, 0.5, 0.7, and presetSecond gets 0.0, 0.26, 0.45; both
        // share low stops 0.35, 1.0, 1.0.
        ColorStopPresets first = new ColorStopPresets();
        setMidStops(first);
        adjustLowStart(first);
        presetFirst = first;
        ColorStopPresets second = new ColorStopPresets();
        second.midStops[1] = 0.26F;
        second.midStops[2] = 0.45F;
        adjustLowStart(second);
        presetSecond = second;

        ColorStopPresets third = new ColorStopPresets();
        third.midStops[0] = 0.55F;
        third.midStops[1] = 0.74F;
        // The last three presets repeat the first three mid-stop patterns but use adjustLowEnd,
        // which gives low stops 0.0, 0.3, 0.4.
        adjustLowEnd(third);
        presetThird = third;

        ColorStopPresets fourth = new ColorStopPresets();
        setMidStops(fourth);
        adjustLowEnd(fourth);
        presetFourth = fourth;

        ColorStopPresets fifth = new ColorStopPresets();
        fifth.midStops[1] = 0.26F;
        fifth.midStops[2] = 0.45F;
        adjustLowEnd(fifth);
        presetFifth = fifth;
    }

    /**
     * Only the first two low stops change; the third keeps 1.0 from the field initializer.
     */
    public static void adjustLowStart(ColorStopPresets presets) {
        presets.lowStops[0] = 0.35F;
        presets.lowStops[1] = 1.0F;
    }

    public static void setMidStops(ColorStopPresets presets) {
        presets.midStops[0] = 0.3F;
        presets.midStops[1] = 0.5F;
        presets.midStops[2] = 0.7F;
    }

    public static void adjustLowEnd(ColorStopPresets presets) {
        presets.lowStops[1] = 0.3F;
        presets.lowStops[2] = 0.4F;
    }
}
