/*
 * Subclass of NodeIterator whose forward step follows each node's next link and whose backward
 * step follows prev, so it walks in the opposite direction to ForwardNodeIterator.
 */
package app.core;

/**
 * Walks the nodes by following their {@code next} links.
 */
public class BackwardNodeIterator<K, V> extends NodeIterator<K, V> {

    public BackwardNodeIterator(LinkedMapNode<K, V> first, LinkedMapNode<K, V> last) {
        super(first, last);
    }

    @Override
    public LinkedMapNode<K, V> stepForward(LinkedMapNode<K, V> currentNode) {
        return currentNode.next;
    }

    @Override
    public LinkedMapNode<K, V> stepBackward(LinkedMapNode<K, V> currentNode) {
        return currentNode.prev;
    }
}
