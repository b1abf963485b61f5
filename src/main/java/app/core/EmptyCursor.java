/*
 * Stateless empty node list: indexing and advancing both return the shared EMPTY instance, and
 * iteration yields the shared empty iterator.
 */
package app.core;

import java.util.Iterator;

public final class EmptyCursor implements NodeList, IterableNodes {

	public static final EmptyCursor EMPTY = new EmptyCursor();

	@Override
	public NodeList at(int index) {
		return EMPTY;
	}

	@Override
	public NodeList next(int startIndex) {
		return EMPTY;
	}

	@Override
	public Iterator iterator() {
		return EmptyIterator.INSTANCE;
	}
}
