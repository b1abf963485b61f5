/*
 * Subclass of NodeIterator whose forward step follows each node's prev link and whose backward
 * step follows next, the reverse of BackwardNodeIterator.
 */
package app.core;

/**
 * Walks the nodes by following their {@code prev} links.
 */
public class ForwardNodeIterator<K, V> extends NodeIterator<K, V> {

    public ForwardNodeIterator(LinkedMapNode<K, V> first, LinkedMapNode<K, V> last) {
        super(first, last);
    }

    @Override
    public LinkedMapNode<K, V> stepForward(LinkedMapNode<K, V> currentNode) {
        return currentNode.prev;
    }

    @Override
    public LinkedMapNode<K, V> stepBackward(LinkedMapNode<K, V> currentNode) {
        return currentNode.next;
    }
}
