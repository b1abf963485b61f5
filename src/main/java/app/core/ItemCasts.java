package app.core;

/**
 * The checked casts of the item lookups: the item itself when it is of the kind asked for, else
 * null.
 */
public final class ItemCasts {
    private ItemCasts() {
    }

    /** The item when it is a widget on the home screen (a ResizableWidgetHost), else null. */
    public static ResizableWidgetHost asResizable(Object item) {
        return item instanceof ResizableWidgetHost ? (ResizableWidgetHost) item : null;
    }
}
