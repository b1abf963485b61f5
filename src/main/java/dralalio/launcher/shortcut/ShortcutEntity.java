package dralalio.launcher.shortcut;

/**
 * One row of the Shortcut table: an app shortcut (LauncherApps) as the launcher keeps it, with its
 * labels, icons and usage counters. Flag bits: 1 = listed in the app list, 2 = left out of
 * suggestions, 4 = titled with its app's name.
 */
public final class ShortcutEntity implements app.core.ShortcutEntity {
  /** Row id; 0 before the first insert, which then assigns one. */
  public int id;
  public final String packageName;
  public final String className;
  /** User serial number. */
  public final long userId;
  public final String shortcutId;
  public String launchIntents;
  public String categories;
  public String label;
  public String originalLabel;
  public String normalizedLabel;
  public int flags;
  public byte[] originalIcon;
  public int originalIconColor;
  public long timeStamp;
  public int type;
  public long fallbackAppId;
  public long appId;
  public int usage;
  public String iconRes;
  public String longLabel;
  public int rank;
  public byte[] icon;
  public byte[] iconNotBadged;
  public int iconColor;

  public ShortcutEntity(int id, String packageName, String className, long userId,
      String shortcutId, String launchIntents, String categories, String label,
      String originalLabel, String normalizedLabel, int flags, byte[] originalIcon,
      int originalIconColor, long timeStamp, int type, long fallbackAppId, long appId, int usage,
      String iconRes, String longLabel, int rank, byte[] icon, byte[] iconNotBadged,
      int iconColor) {
    this.id = id;
    this.packageName = packageName;
    this.className = className;
    this.userId = userId;
    this.shortcutId = shortcutId;
    this.launchIntents = launchIntents;
    this.categories = categories;
    this.label = label;
    this.originalLabel = originalLabel;
    this.normalizedLabel = normalizedLabel;
    this.flags = flags;
    this.originalIcon = originalIcon;
    this.originalIconColor = originalIconColor;
    this.timeStamp = timeStamp;
    this.type = type;
    this.fallbackAppId = fallbackAppId;
    this.appId = appId;
    this.usage = usage;
    this.iconRes = iconRes;
    this.longLabel = longLabel;
    this.rank = rank;
    this.icon = icon;
    this.iconNotBadged = iconNotBadged;
    this.iconColor = iconColor;
  }

  @Override
  public String id() {
    return shortcutId;
  }

  @Override
  public String shortcutId() {
    return shortcutId;
  }

  @Override
  public String packageName() {
    return packageName;
  }

  /** The shortcut's last change time as stored. */
  @Override
  public long version() {
    return timeStamp;
  }

  /** A row that is listed (flag 1) stands for a pinned shortcut. */
  @Override
  public boolean isPinned() {
    return (flags & 1) != 0;
  }

  @Override
  public long userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "ShortcutEntity(id=" + id + ", packageName=" + packageName + ", userId=" + userId
        + ", shortcutId=" + shortcutId + ", label=" + label + ", flags=" + flags + ')';
  }
}
