/*
 * Abstract base for items that expose a text label.
 */
package app.core;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LabeledItem {
    public LabeledItem(DefaultConstructorMarker marker) {
    }

    public abstract String getLabel();
}
