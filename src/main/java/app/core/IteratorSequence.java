/*
 * Iterable that pairs elements with their indexes. Every iterator() call takes a fresh iterator
 * from the source function and wraps it in an IndexedItemIterator.
 */
package app.core;

import java.util.Iterator;

public final class IteratorSequence<T> implements Iterable<IndexedItem<T>>, CollectionMarker {

	public final NoArgFunction<Iterator<T>> source;

	public IteratorSequence(NoArgFunction<? extends Iterator<? extends T>> source) {
		this.source = (NoArgFunction)source;
	}

	@Override
	public Iterator<IndexedItem<T>> iterator() {
		return (Iterator) (new IndexedItemIterator(this.source.invoke()));
	}
}
