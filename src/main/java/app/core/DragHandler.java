package app.core;

/**
 * Drag-and-drop side of the home list adapter, asked by the list's touch helper.
 */
public interface DragHandler extends ViewHolderCallbacks {
    boolean isMovable(ListItem item);

    boolean moveItem(int from, int to);

    void onDragFinished(ReusableViewHolder holder, int targetPosition);

    void updateIconState(ReusableViewHolder holder, boolean active);

    void qttoMAhkMwEv(ReusableViewHolder holder);
}
