/*
 * Stores the Class object of a Date type. DATE is the ready-made instance for Date itself.
 */
package app.core;

import java.util.Date;

public abstract class TypeCapture<T extends Date> {
    public static final TypeCapture<Date> DATE = new TypeCapture<Date>(Date.class) {
    };
    public final Class<T> rawType;

    public TypeCapture(Class<T> cls) {
        this.rawType = cls;
    }
}
