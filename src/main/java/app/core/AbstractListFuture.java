package app.core;

import java.util.List;

/**
 * A list (a ListItemSpec's colours) together with the strategy that picks from it, which each
 * kind creates.
 */
public abstract class AbstractListFuture<T, R> {
    public final List<T> list;

    public AbstractListFuture(List<T> list) {
        this.list = list;
    }

    public abstract Future createStrategy();
}
