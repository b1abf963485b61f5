/*
 * Holds one shared KeySet built from the five column keys below.
 */
package app.core;

public class ColumnSpec {
    public static KeySet columns = KeySet.of("nm", "p", "s", "r", "hd");

}
