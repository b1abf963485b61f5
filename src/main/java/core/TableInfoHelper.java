package core;

import androidx.room.util.TableInfo;

import java.util.HashSet;
import java.util.Map;

/**
 * Adds a table's last column and hands back the (still empty) foreign-key set for that table,
 * sized for the number of foreign keys the table declares.
 */
public final class TableInfoHelper {
  private TableInfoHelper() {
  }

  public static HashSet<TableInfo.ForeignKey> putColumn(Map<String, TableInfo.Column> columns,
      String name, TableInfo.Column column, int foreignKeyCount) {
    columns.put(name, column);
    return new HashSet<TableInfo.ForeignKey>(foreignKeyCount);
  }
}
