package app.core;

/**
 * One row of the pro purchase screen. The id is the row's place in the list (the screen numbers
 * its rows from 0, after the promotion row when there is one); each kind says its layout and when
 * another row shows the same thing.
 */
public abstract class PurchaseTile implements Comparable<PurchaseTile> {
    public final int id;

    public PurchaseTile(int id) {
        this.id = id;
    }

    public abstract int getLayoutId();

    public abstract boolean isSameItem(Object other);

    @Override
    public int compareTo(PurchaseTile other) {
        return Integer.compare(id, other.id);
    }
}
