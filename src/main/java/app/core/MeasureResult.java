/*
 * Mutable record filled by a widget measurer and reused by ConstraintAnalyzer for every
 * measurement, so each call overwrites its values.
 */
package app.core;

public class MeasureResult {
    public int bottom;
    public int height;
    public int horizontalDimension;
    public TreeNode$Behavior horizontalBehavior;
    public int layoutPass;
    public boolean measured;
    public int top;
    public int verticalDimension;
    public TreeNode$Behavior verticalBehavior;
    public boolean hasBaseline;
}
