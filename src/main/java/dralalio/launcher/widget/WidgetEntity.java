package dralalio.launcher.widget;

/**
 * One row of the Widget table: an app widget placed by the user, with its provider, host id and
 * chosen size.
 */
public final class WidgetEntity {
  /** Row id; 0 before the first insert, which then assigns one. */
  public long id;
  public final String packageName;
  public final String className;
  /** User serial number. */
  public final long user;
  public long timeStamp;
  /** The AppWidgetHost id. */
  public int widgetId;
  public String label;
  public String normalizedLabel;
  public int width;
  public int height;
  public int alignment;
  public int flags;

  public WidgetEntity(long id, String packageName, String className, long user, long timeStamp,
      int widgetId, String label, String normalizedLabel, int width, int height, int alignment,
      int flags) {
    this.id = id;
    this.packageName = packageName;
    this.className = className;
    this.user = user;
    this.timeStamp = timeStamp;
    this.widgetId = widgetId;
    this.label = label;
    this.normalizedLabel = normalizedLabel;
    this.width = width;
    this.height = height;
    this.alignment = alignment;
    this.flags = flags;
  }

  @Override
  public String toString() {
    return "WidgetEntity(id=" + id + ", provider=" + packageName + '/' + className + ", widgetId="
        + widgetId + ", width=" + width + ", height=" + height + ')';
  }
}
