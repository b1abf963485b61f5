/*
 * Keeps a group's child nodes in a growable array with a separate count. Nodes are added one by
 * one, cleared together, or rebuilt from another group through a map from original nodes to their
 * clones. During a visit, every child is handed to the visitor before any child's dependents are
 * collected.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ChildGroup extends TreeNode implements Container {

    /**
     * Starts with room for four children and doubles when full. Slots at or beyond childCount are
     * not children.
     */
    public TreeNode[] children = new TreeNode[4];

    /**
     * Only the first childCount slots of children hold live entries.
     */
    public int childCount = 0;

    @Override
    public void clear() {
        childCount = 0;
        // Nulls every slot so the array no longer references removed nodes. The array keeps its
        // grown length.
        Arrays.fill(children, null);
    }

    @Override
    public void copyFrom(TreeNode other, HashMap<TreeNode, TreeNode> cloneMap) {
        super.copyFrom(other, cloneMap);
        ChildGroup childGroup = (ChildGroup)other;
        // The cloneMap must already hold a clone for each child of other. A missing entry gives
        // null, which add skips, so that child is silently dropped.
        childCount = 0;
        for (int i=0, n=childGroup.childCount; i<n; i++) {
            add(cloneMap.get(childGroup.children[i]));
        }
    }

    @Override
    public void onAttached(NodeCallback callback) {
    }

    @Override
    public void add(TreeNode newNode) {
        // Only self and null are rejected; the same node can be added twice.
        if (newNode == this || newNode == null) {
            return;
        }
        // For example, adding a fifth child with length 4 copies the array into a new one of
        // length 8.
        if (childCount + 1 > children.length) {
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount] = newNode;
        childCount++;
    }

    // Hands every child to the visitor first, then collects the dependents of each child.
    public void visitAll(ArrayList<NodeVisitor> mutation, int generation, NodeVisitor visitor) {
        for (int i=0; i<childCount; i++) {
            visitor.visit(children[i]);
        }
        for (int i=0; i<childCount; i++) {
            TreeNode childNode = children[i];
            DependencyCollector.collect(childNode, generation, mutation, visitor);
        }
    }
}
