package core;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of PurchaseDao.
 */
public final class PurchaseDaoImpl extends PurchaseDao {
  private final RoomDatabase __db;

  public PurchaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
