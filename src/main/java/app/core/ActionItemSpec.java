package app.core;

/**
 * A suggestion or action card of the home list: its place among the cards (sort order, then
 * type) and whether it can be tapped.
 */
public interface ActionItemSpec {
    int getSortOrder();

    int getType();

    boolean isEnabled();
}
