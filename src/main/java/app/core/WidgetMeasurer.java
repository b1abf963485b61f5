/*
 * Marker with no members; ConstraintAnalyzer casts each measurer to a ConstraintLayout inner type
 * before calling it.
 */
package app.core;

public interface WidgetMeasurer {
}
