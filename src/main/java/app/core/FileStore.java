package app.core;

/**
 * The home screen's widget store: which widget stands above the favourites. The home screen
 * reports it through resizableWidgetHost when it places or removes the widget; the favourites
 * padding reads it to make room for the widget's height.
 */
public final class FileStore {
    public final WidgetSlot resizableWidgetHost = new WidgetSlot();

    /** The one widget place above the favourites. */
    public static final class WidgetSlot {
        private volatile WidgetInfo currentWidget;

        /** The widget shown now, or null when the place is empty. */
        public WidgetInfo getCurrentWidget() {
            return currentWidget;
        }

        public void setCurrentWidget(WidgetInfo widget) {
            currentWidget = widget;
        }
    }
}
