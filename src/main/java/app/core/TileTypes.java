package app.core;

/**
 * Maps row kinds to the place they take in a list.
 */
public final class TileTypes {
    private TileTypes() {
    }

    /**
     * The icon kind of a purchase bullet point's level, counted from 1: level 1 (a benefit) is kind
     * 0, the check mark; level 2 kind 1, the info sign; level 3 (an upcoming feature) kind 2, the clock.
     */
    public static int getLevelType(int level) {
        return level - 1;
    }

    /** Kinds rank in the order their enum declares them; a row without a kind comes first. */
    public static int rank(Enum<?> kind) {
        return kind == null ? -1 : kind.ordinal();
    }

    /**
     * The layout kind of a sheet row's type: a switch (1) is kind 0, a plain row (0, or 2 for rows
     * built from defaults) kind 1, a divider (3) kind 2, a row of secondary text (4) kind 3; other
     * types have no kind (-1).
     */
    public static int kindOf(int type) {
        switch (type) {
            case 1: return 0;
            case 0:
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            default: return -1;
        }
    }

    /**
     * The icon kind of a precipitation type (HostScope.precipitationTypeOf): dry (1) is 0, the
     * cloud; rain (2) 1; snow (3) 2; sleet (4) 3; thunderstorm (5) 4.
     */
    public static int typeOf(int type) {
        return type - 1;
    }

    /**
     * The tile layout of a selection row's type as BottomSheetBuilder adds them: a switch (1) is 0,
     * a radio button (2) 1, a checkbox (3) 2, a plain tile (4) 3; other types have none (-1).
     */
    public static int typeFor(int type) {
        return type >= 1 && type <= 4 ? type - 1 : -1;
    }
}
