/*
 * Orders HourlyTileItem objects by ascending timestamp; compareValues places a null timestamp
 * before any value.
 */
package app.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TimestampComparator<T> implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((HourlyTileItem) t1).timestamp, ((HourlyTileItem) t2).timestamp);
    }
}
