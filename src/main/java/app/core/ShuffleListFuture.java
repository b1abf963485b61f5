package app.core;

import java.util.List;

/**
 * The strategy over a ListFuture's list that takes it in shuffled order; its callers only create
 * it.
 */
public final class ShuffleListFuture implements Future {
    public final List<?> list;
    public final int mode;

    public ShuffleListFuture(List<?> list, int mode) {
        this.list = list;
        this.mode = mode;
    }
}
