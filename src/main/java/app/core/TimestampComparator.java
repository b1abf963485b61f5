package app.core;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        return ResultKt.compareValues(((HourlyTileItem) t1).timestamp, ((HourlyTileItem) t2).timestamp);
    }
}
