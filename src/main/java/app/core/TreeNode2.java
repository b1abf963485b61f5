/*
 * Mutable node record holding tree links (parent, left, middle, right, children), sibling links
 * and bookkeeping fields. Only key, priority and expanded are set by the constructor; all other
 * fields keep their Java defaults.
 */
package app.core;

import java.util.ArrayList;

public class TreeNode2 {
    public TreeNode key;
    public int priority;
    public float ratio = 0.0F;
    public boolean expanded = false;
    public boolean visited;
    public TreeNode parent;
    public TreeNode left;
    public TreeNode right;
    public TreeNode middle;
    public ArrayList<TreeNode> children;
    public TreeNode next;
    public TreeNode previous;
    public boolean removed;
    public int index;
    public int depth;
    public int size;
    public boolean dirty;
    public boolean active;
    public int height;
    public int count;

    /**
     * The false initializer on expanded is always overwritten here.
     */
    public TreeNode2(TreeNode key, int priority, boolean expanded) {
        this.key = key;
        this.priority = priority;
        this.expanded = expanded;
    }
}
