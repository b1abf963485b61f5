package app.core;

import java.util.List;

/**
 * The strategy over a ListFuture's list that takes it in order; its callers only create it.
 */
public final class SequentialListFuture implements Future {
    public final List<?> list;

    public SequentialListFuture(List<?> list) {
        this.list = list;
    }
}
