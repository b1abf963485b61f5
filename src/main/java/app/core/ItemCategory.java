package app.core;

/**
 * The group an item is listed under: its section of the app list and the letter the fast-scroll
 * bar shows. Categories sort by rank, then by label.
 */
public class ItemCategory implements Comparable<ItemCategory> {
    public static final ItemCategory DEFAULT_CATEGORY = new ItemCategory(0, "");
    public static final ItemCategory holder = new ItemCategory(1, "");
    public static final ItemCategory WIDGET = new ItemCategory(2, "");

    public final int rank;
    public final String label;

    public ItemCategory(int rank, String label) {
        this.rank = rank;
        this.label = label;
    }

    @Override
    public int compareTo(ItemCategory other) {
        int diff = Integer.compare(rank, other.rank);
        return diff != 0 ? diff : label.compareTo(other.label);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemCategory && ((ItemCategory) other).rank == rank
                && ((ItemCategory) other).label.equals(label);
    }

    @Override
    public int hashCode() {
        return rank * 31 + label.hashCode();
    }

    @Override
    public String toString() {
        return label;
    }
}
