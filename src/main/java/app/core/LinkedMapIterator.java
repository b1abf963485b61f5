/*
 * Iterator over a LinkedMap's nodes from head along next links, returning the nodes themselves,
 * which also listens for removals. A removal of the node last returned moves the cursor back to
 * that node's prev, so the following next() continues from the right place.
 */
package app.core;

import java.util.Iterator;

public class LinkedMapIterator implements Iterator, NodeRemovalListener {

    public final LinkedMap linkedMap;
    public LinkedMapNode nextNode;
    public boolean beforeFirst;

    public LinkedMapIterator(LinkedMap linkedMap) {
        this.linkedMap = linkedMap;
        this.beforeFirst = true;
    }

    @Override
    public boolean hasNext() {
        // Before the first call, any non-null head means there is an element; afterwards one
        // remains only if the current node has a successor.
        return beforeFirst ? linkedMap.head != null
                : nextNode != null && nextNode.next != null;

    }

    /**
     * Steps back to the previous node when the current one is removed.
     */
    @Override
    public void onNodeRemoved(LinkedMapNode removedNode) {
        if (removedNode == nextNode) {
            nextNode = nextNode.prev;
            // If the removed node was the first one (prev null), the iterator returns to its
            // starting state, so the next call reads the map's head again.
            beforeFirst = nextNode == null;
        }
    }

    @Override
    public Object next() {
        if (beforeFirst) {
            beforeFirst = false;
            nextNode = linkedMap.head;
        } else {
            nextNode = (nextNode != null) ? nextNode.next : null;
        }
        return nextNode;
    }
}
