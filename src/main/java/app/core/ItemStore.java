/*
 * A store keyed by E: it inserts an entry under a key, removes by key, and takes a snapshot.
 */
package app.core;

public interface ItemStore<E> {
    Marker3 insert(E address,
            StoreEntry items);

    Object snapshot();

    void remove(E template);
}
