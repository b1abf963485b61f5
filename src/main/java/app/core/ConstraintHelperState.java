/*
 * Holds the settings of a constraint helper node: anchor ids, biases, margins, behaviors, a mode,
 * a barrier type, flags and a list of referenced entries. copyFrom duplicates every scalar setting
 * from another node of the same class after the base class copies its own state. refreshDirty
 * checks the references that the current mode needs and then clears the dirty flag.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ConstraintHelperState extends DirtyMarkingBase {
    /**
     * Every anchor starts at -1, the same default as barrierType.
     */
    public int leftAnchor = -1;
    public int topAnchor = -1;
    public int rightAnchor = -1;
    public int bottomAnchor = -1;
    public int startAnchor = -1;
    public int endAnchor = -1;
    /**
     * All six biases start at 0.5.
     */
    public float leftBias = 0.5f;
    public float topBias = 0.5f;
    public float rightBias = 0.5f;
    public float bottomBias = 0.5f;
    public float startBias = 0.5f;
    public float endBias = 0.5f;
    public int leftMargin = 0;
    public int topMargin = 0;
    public int horizontalBehavior = 2;
    public int verticalBehavior = 2;
    public int mode = 0;
    public int barrierType = -1;
    public int flags = 0;
    /**
     * copyFrom leaves this list alone, so a copied node keeps its own references instead of
     * sharing or receiving the source's.
     */
    public ArrayList<HelperEntry> references = new ArrayList<HelperEntry>();

    @Override
    public void copyFrom(TreeNode nodeSource, HashMap<TreeNode, TreeNode> mapping) {
        // The base state is copied first, then the cast below throws ClassCastException if the
        // source is any other node type.
        super.copyFrom(nodeSource, mapping);
        ConstraintHelperState other = (ConstraintHelperState) nodeSource;
        this.leftAnchor = other.leftAnchor;
        this.topAnchor = other.topAnchor;
        this.rightAnchor = other.rightAnchor;
        this.bottomAnchor = other.bottomAnchor;
        this.startAnchor = other.startAnchor;
        this.endAnchor = other.endAnchor;
        this.leftBias = other.leftBias;
        this.topBias = other.topBias;
        this.rightBias = other.rightBias;
        this.bottomBias = other.bottomBias;
        this.startBias = other.startBias;
        this.endBias = other.endBias;
        this.leftMargin = other.leftMargin;
        this.topMargin = other.topMargin;
        this.horizontalBehavior = other.horizontalBehavior;
        this.verticalBehavior = other.verticalBehavior;
        this.mode = other.mode;
        this.barrierType = other.barrierType;
        this.flags = other.flags;
    }

    @Override
    public void refreshDirty(LayoutScope scope, boolean deep) {
        super.refreshDirty(scope, deep);
        if (this.parent != null) {
            boolean myEnabled = ((NodeCallback) this.parent).enabled;
        }
        // Mode 1 requires every reference to be non-null, mode 0 only the first, and other modes
        // check nothing; for example, mode 0 with [a, null] passes because only index 0 is read.
        switch (this.mode) {
            case 1:
                int size = this.references.size();
                for (int i = 0; i < size; ++i) {
                    Objects.requireNonNull(this.references.get(i));
                }
                break;
            case 0:
                if (this.references.size() > 0) {
                    Objects.requireNonNull(this.references.get(0));
                }
                break;
            default:
                break;
        }
        // The flag is cleared only after the checks, so a NullPointerException thrown above leaves
        // the node still marked dirty.
        this.dirty = false;
    }
}
