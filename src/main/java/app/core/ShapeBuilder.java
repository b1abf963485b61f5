/*
 * Abstract base: subclasses build a Path from four floats; the constructor ignores its argument.
 */
package app.core;

import android.graphics.Path;

public abstract class ShapeBuilder {
    public ShapeBuilder(int i) {
    }

    public abstract Path createPath(float f, float f2, float f3, float f4);

    public abstract void combineErrors(Throwable throwable, Throwable throwable2);
}
