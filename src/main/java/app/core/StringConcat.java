/*
 * Joins three strings in order; any null argument becomes "null".
 */
package app.core;

public final class StringConcat {
    public static String concat(String connection, String table, String callStartTable) {
        return connection + table + callStartTable;
    }
}
