/*
 * Abstract base with two empty constructors, one accepting a Kotlin default-constructor marker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseHolder {
    public BaseHolder(DefaultConstructorMarker marker) {}
    public BaseHolder() {}
}
