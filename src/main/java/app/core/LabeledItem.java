package app.core;

/**
 * Base for items that expose a text label; each subclass supplies getLabel.
 */
public abstract class LabeledItem {
    public LabeledItem(ConstructorMarker marker) {
    }

    public abstract String getLabel();
}
