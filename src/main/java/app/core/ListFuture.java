/*
 * Chooses how a list is traversed: the constructor stores the list and an integer mode, and each
 * call to createStrategy builds a new strategy object for that mode.
 */
package app.core;

import java.util.List;

public class ListFuture extends AbstractListFuture<Integer, Integer> {

    public final int mode;

    public ListFuture(List list, int mode) {
        super(list);

        this.mode = mode;
    }

    @Override
    public Future createStrategy() {
        Future future;
        // Mode 0 gives SequentialListFuture and mode 1 gives ShuffleListFuture with argument 1;
        // any other value, negatives included, falls through to FirstListFuture.
        switch (this.mode) {
            case 0:
                future = new SequentialListFuture((List) this.list);
                break;
            case 1:
                future = new ShuffleListFuture((List) this.list, 1);
                break;
            default:
                future = new FirstListFuture((List) this.list);
                break;
        }

        return future;
    }
}
