package app.core;

import java.util.List;

/**
 * The strategy over a ListFuture's list that takes its first element; its callers only create it.
 */
public final class FirstListFuture implements Future {
    public final List<?> list;

    public FirstListFuture(List<?> list) {
        this.list = list;
    }
}
