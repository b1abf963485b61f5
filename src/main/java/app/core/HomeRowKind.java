package app.core;

/** The kinds of the home page's rows, in the order the page shows them (ItemOrderComparator). */
public enum HomeRowKind {
    CLOCK,
    WIDGET,
    MEDIA,
    PROMPT,
    ITEM
}
