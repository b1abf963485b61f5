/*
 * Helps a constraint solver size its widgets. It gathers children that stretch to match
 * constraints, measures single widgets through an external measurer, and lays out a target at a
 * requested size. One MeasureResult is reused by every measureWidget call, so its contents hold
 * only until the next call. layoutChild always finishes by running layout on the callback given to
 * the constructor, not on the target.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout$dyJ12pdUCa6WZUAJse4KVufhlt;

import java.util.ArrayList;

public class ConstraintAnalyzer {

    public NodeCallback callback;
    public final ArrayList<TreeNode> widgets = new ArrayList<>();
    public MeasureResult measure;

    public ConstraintAnalyzer(NodeCallback callback) {
        this.measure = new MeasureResult();
        this.callback = callback;
    }

    public void collectMatchConstraintWidgets(NodeCallback snapshot) {
        // The list is rebuilt on each call, and a child is added once if either of its two
        // behaviors is MATCH_CONSTRAINT.
        this.widgets.clear();
        int childCount = snapshot.children.size();

        int i = 0;
        while (i < childCount) {
            TreeNode view = snapshot.children.get(i);
            TreeNode$Behavior horizontal = view.getVerticalBehavior();
            TreeNode$Behavior matchConstraint = TreeNode$Behavior.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || view.getHorizontalBehavior() == matchConstraint) {
                this.widgets.add(view);
            }
            ++i;
        }

        snapshot.refreshChildren();
    }

    public final void layoutChild(NodeCallback target, int pass, int width, int height) {
        int minWidth = target.minWidth;
        int minHeight =  target.minHeight;
        // Minimums are zeroed while the size is set and restored afterwards, so the requested size
        // is clamped only by the minimum in effect during this window. For example, a width of -5
        // with a minimum of 0 becomes 0.
        target.setMinWidth(0);
        target.setMinHeight(0);
        target.width = width;
        int minWidth2 = target.minWidth;
        if (width < minWidth2 ) {
            target.width = minWidth2;
        }

        target.height = height;
        int minHeight2 = target.minHeight;
        if (height < minHeight2) {
            target.height = minHeight2;

        }

        target.setMinWidth(minWidth);
        target.setMinHeight(minHeight);
        NodeCallback root = this.callback;
        root.pass = pass;
        root.layout();
    }

    public final boolean measureWidget(WidgetMeasurer measurer, TreeNode target, int measurePass) {
        TreeNode$Behavior fixedMode = TreeNode$Behavior.FIXED;
        this.measure.verticalBehavior = target.getVerticalBehavior();
        this.measure.horizontalBehavior = target.getHorizontalBehavior();
        this.measure.horizontalDimension = target.getHorizontalDimension();
        this.measure.verticalDimension = target.getVerticalDimension();
        MeasureResult measurement = this.measure;
        measurement.measured = false;
        measurement.layoutPass = measurePass;
        TreeNode$Behavior verticalNotFixed = measurement.verticalBehavior;
        TreeNode$Behavior matchConstraint = TreeNode$Behavior.MATCH_CONSTRAINT;

        boolean isVerticalMatchConstraint = verticalNotFixed == matchConstraint;
        boolean isHorizontalMatchConstraint = measurement.horizontalBehavior == matchConstraint;
        // A ratio counts only on a MATCH_CONSTRAINT axis whose dimensionRatio is above zero. When
        // the match-constraint mode for that axis is 4, the measurer is told the axis is FIXED.
        // For example, vertical MATCH_CONSTRAINT with ratio 1.5 and matchConstraintModes[0] equal
        // to 4 is passed on as FIXED.
        boolean isVerticalRatioDefined = isVerticalMatchConstraint && (target.dimensionRatio > 0.0f);
        boolean isHorizontalRatioDefined = isHorizontalMatchConstraint && (target.dimensionRatio > 0.0f);
        if (isVerticalRatioDefined && target.matchConstraintModes[0] == 4) {
            verticalNotFixed = fixedMode;
            measurement.verticalBehavior = verticalNotFixed;
        }

        if (isHorizontalRatioDefined && target.matchConstraintModes[1] == 4) {
            measurement.horizontalBehavior = fixedMode;
        }

        ((ConstraintLayout$dyJ12pdUCa6WZUAJse4KVufhlt) measurer).ZEuG2mb5Nsj1pUyFuF8Wn5(target, measurement);
        // The measurer fills the shared result, and its top, bottom, baseline flag and height are
        // copied back onto the target.
        target.setTop(measurement.top);
        target.setBottom(measurement.bottom);
        target.hasBaseline = measurement.hasBaseline;
        target.setHeight(measurement.height);

        // The pass is reset to 0 so that a stale pass number does not stay in the reused result.
        measurement.layoutPass = 0;
        return measurement.measured;
    }
}
