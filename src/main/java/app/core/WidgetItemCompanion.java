package app.core;

/** WidgetItem's companion object; it holds no state. */
public final class WidgetItemCompanion {
}
