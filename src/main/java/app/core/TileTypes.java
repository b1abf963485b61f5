package app.core;

/**
 * Maps row kinds to the place they take in a list.
 */
public final class TileTypes {
    private TileTypes() {
    }

    /** Kinds rank in the order their enum declares them; a row without a kind comes first. */
    public static int rank(Enum<?> kind) {
        return kind == null ? -1 : kind.ordinal();
    }
}
