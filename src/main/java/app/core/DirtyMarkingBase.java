/*
 * Flags every non-null child among the first childCount slots as dirty whenever the group is
 * attached; the group's own dirty field stays unchanged.
 */
package app.core;

/**
 * Marks all children dirty when attached.
 */
public class DirtyMarkingBase extends ChildGroup {

    public boolean dirty = false;

    @Override
    public void onAttached(NodeCallback callback) {
        markAllDirty();
    }

    public void markAllDirty() {
        for (int index = 0; index < childCount; ++index) {
            TreeNode child = children[index];
            if (child != null) {
                child.dirty = true;
            }
        }
    }

}
