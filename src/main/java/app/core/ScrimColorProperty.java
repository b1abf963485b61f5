/*
 * Exposes a widget's circular reveal scrim color as an Integer Property named
 * "circularRevealScrimColor", so animators can drive it through the widget's getter and setter.
 */
package app.core;

import android.util.Property;

public class ScrimColorProperty extends Property<CircularRevealWidget, Integer> {
    public static final Property<CircularRevealWidget, Integer> scrimColor = new ScrimColorProperty("circularRevealScrimColor");
    public ScrimColorProperty (String name) {super(Integer.class, name);}
    @Override
    public Integer get (CircularRevealWidget object) {
        return object.getCircularRevealScrimColor();
    }

    @Override
    public void set (CircularRevealWidget object, Integer value) {
        // value must not be null, because it is unboxed to int here.
        object.setCircularRevealScrimColor(value);
    }
}
