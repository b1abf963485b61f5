/*
 * Random-access list contract adding a fullness check, compaction and size-capped truncation.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface SortedRandomAccessList<E> extends List<E>, RandomAccess {

    public boolean isFull();

    public void compact();

    public SortedRandomAccessList<E> truncate(int maxSize);
}
