package app.core;

/**
 * The app widget shown at the top of the home screen: its id and its height in px, which the
 * favourites padding makes room for.
 */
public final class WidgetInfo {
    public final int appWidgetId;
    public final int height;

    public WidgetInfo(int appWidgetId, int height) {
        this.appWidgetId = appWidgetId;
        this.height = height;
    }
}
