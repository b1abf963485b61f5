package app.core;

import java.util.List;

import dralalio.launcher.shortcut.ShortcutEntity;

/**
 * Room DAO of the Shortcut table.
 */
public abstract class ShortcutDatabase {
  /** Every shortcut row, in row id order. */
  public abstract List<ShortcutEntity> getAll();

  /** The rows of one package's shortcuts for the user with this serial number. */
  public abstract List<ShortcutEntity> getEntities(String packageName, long userId);

  /** Inserts the shortcut (a new row id unless it has one); returns the row id. */
  public abstract long insertShortcut(ShortcutEntity shortcut);

  /** Rewrites the row with the shortcut's row id. */
  public abstract void update(ShortcutEntity shortcut);

  /** The row of one shortcut of a package and user, or null. */
  public abstract ShortcutEntity findExisting(long userId, String packageName, String shortcutId);

  /** The row id of one shortcut of a package and user, or null. */
  public abstract Integer findRowId(long userId, String packageName, String shortcutId);

  public abstract void deleteById(int id);

  /** The row with the given row id, or null. */
  public abstract ShortcutEntity findComponent(int id);
}
