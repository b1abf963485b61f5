/*
 * Exposes a widget's RevealInfo as an animatable Property named "circularReveal". Reads and writes
 * go straight to the widget's getter and setter.
 */
package app.core;

import android.util.Property;

public class RevealInfoProperty extends Property<CircularRevealWidget, RevealInfo> {
    public static final Property<CircularRevealWidget, RevealInfo> revealInfo = new RevealInfoProperty("circularReveal");
    public RevealInfoProperty (String name) { super(RevealInfo.class, name); }
    @Override
    public RevealInfo get (CircularRevealWidget object) {
        return object.getRevealInfo();
    }
    @Override
    public void set (CircularRevealWidget object, RevealInfo value) {
        object.setRevealInfo(value);
    }
}
