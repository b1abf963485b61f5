/*
 * Keeps one shared array of thirteen integer attribute ids, in a fixed order, for code that reads
 * attributes by them.
 */
package app.core;

public final class AttrIds {
    public static final int[] attrIds = new int[]{
        16843071,
        16843072,
        2130968705,
        2130968706,
        2130968707,
        2130968709,
        2130968710,
        2130968711,
        2130968826,
        2130968827,
        2130968829,
        2130968830,
        2130968832,
    };
}
