/*
 * Receives each node removed from a linked map, for example by iterators.
 */
package app.core;

/**
 * @see LinkedMapIterator#onNodeRemoved(LinkedMapNode)
 */
public interface NodeRemovalListener<K, V> {
    void onNodeRemoved(LinkedMapNode<K, V> removedNode);
}
