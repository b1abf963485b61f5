/*
 * Abstract data access for stored records and for feed entries grouped by a pair of ints (rom and
 * offset). Subclasses supply the queries, inserts and deletes. replaceRange is the one concrete
 * method: it reads the current entries of a group through queryWindow, clears the group with
 * deleteRange, then writes the new item list back through insertAll.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRecordDao {
  public abstract void clear();

  public abstract List<RecordEntity> getRecords();

  public abstract List<AddedItem> queryRange(int rom, int min);

  public abstract FeedEntryDao[] getChunk(int rom);

  public abstract List<FeedEntryDao> queryWindow(int rom, int offset);

  public abstract List<FeedEntryDao> queryTimeRange(long post, long max);

  public abstract List<RecordEntity> getAll();

  public abstract int countRange(int rom, int max);

  public abstract RecordEntity findByName(String type);

  /**
   * Rewrites the group (rom, offset) so that it holds exactly the given items, in list order. An
   * item whose key matched an old entry keeps that entry's rev and timestamp. Example: old entries
   * A(rev 3) and C, new list [A, B]: A is stored at position 0 with rev 3, B at position 1 with
   * rev 0 and timestamp 0, and C is gone. An empty list just clears the group.
   */
  public void replaceRange(int rom, int offset, List<? extends LauncherItem> code) {
    // The old entries are read before deleteRange runs, so their rev and timestamp can still be
    // copied onto the new rows.
    List<FeedEntryDao> addedItems = queryWindow(rom, offset);
    if (!addedItems.isEmpty()) {
      deleteRange(rom, offset);
    }

    if (!code.isEmpty()) {
      List<FeedEntryDao> ihandler = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(code, 10));
      int i = 0;
      for (LauncherItem item : code) {
        // The running index becomes each entry's position; the check guards against int overflow
        // past Integer.MAX_VALUE items.
        if (i < 0) CollectionsKt.throwIndexOverflow(); int frame = i;
        i = i + 1;

        // Keep the rev and timestamp of an existing entry for the same item
        FeedEntryDao elem = null;
        for (FeedEntryDao item2 : addedItems) {
          if (Intrinsics.areEqual(item2.addedItem, item.itemKey)) {
            elem = item2;
            break;
          }
        }
        FeedEntryDao dao = elem;
        int rev = dao == null ? 0 : dao.rev;
        long timestamp = dao == null ? 0 : dao.timestamp;
        // Each item is validated before any row is built, so a failure here throws after the
        // delete but before insertAll.
        item.validatePersistable();
        FeedEntryDao dao2 = new FeedEntryDao(rom,
                offset,
                item.itemKey,
                frame, timestamp, rev);
        ihandler.add(dao2);
      }
      insertAll(ihandler);
    }
  }

  public abstract long insertRecord(RecordEntity item);

  public abstract void insertAll(List<FeedEntryDao> entries);

  public abstract void deleteRange(int rom, int min);

  public abstract void deleteOlderThan(long min);

  public abstract void deleteByName(String id);

  public abstract void deleteById(int id);
}
