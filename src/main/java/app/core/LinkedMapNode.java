/*
 * Immutable key/value entry that also carries prev and next links for a doubly linked list.
 * Equality and hashing use both key and value, and setValue is refused, so an entry's contents
 * never change after construction.
 */
package app.core;

import java.util.Map;

public class LinkedMapNode<K, V> implements Map.Entry<K, V> {

    /**
     * Only the links are mutable; key and value are fixed once set.
     */
    public LinkedMapNode<K, V> next;
    public LinkedMapNode<K, V> prev;

    public final K key;
    public final V value;

    public LinkedMapNode(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof LinkedMapNode)) return false;

        LinkedMapNode<?, ?> otherNode = (LinkedMapNode<?, ?>) obj;
        return key.equals(otherNode.key) && value.equals(otherNode.value);
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // XOR of both hashes, so two nodes equal under equals always yield the same hash.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public V setValue(V value) {
        // Values cannot be replaced through the entry; a new node is needed instead.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
