package dralalio.launcher.app;

/**
 * One row of the App table: an installed launcher activity of one user, with its cached label,
 * icon and usage counters.
 */
public final class AppEntity {
  /** Row id; 0 before the first insert, which then assigns one. */
  public long id;
  public String packageName;
  public String className;
  /** User serial number. */
  public final long user;
  public int flags;
  public int iconColor;
  public long versionCode;
  public long installDate;
  public long addedToDbDate;
  public long lastUpdatedDate;
  public int usage;
  public int rank;
  public int storeCategory;
  public long categories;
  public byte[] icon;
  public String label;
  public String normalizedLabel;
  /** Carried over from the previous entry on each refresh (AppInfoLoader); not stored. */
  public int pendingUpdateFlag;

  public AppEntity(long id, String packageName, String className, long user, int flags,
      int iconColor, long versionCode, long installDate, long addedToDbDate, long lastUpdatedDate,
      int usage, int rank, int storeCategory, long categories, byte[] icon, String label,
      String normalizedLabel) {
    this.id = id;
    this.packageName = packageName;
    this.className = className;
    this.user = user;
    this.flags = flags;
    this.iconColor = iconColor;
    this.versionCode = versionCode;
    this.installDate = installDate;
    this.addedToDbDate = addedToDbDate;
    this.lastUpdatedDate = lastUpdatedDate;
    this.usage = usage;
    this.rank = rank;
    this.storeCategory = storeCategory;
    this.categories = categories;
    this.icon = icon;
    this.label = label;
    this.normalizedLabel = normalizedLabel;
  }

  @Override
  public String toString() {
    return "AppEntity(id=" + id + ", packageName=" + packageName + ", className=" + className
        + ", user=" + user + ", flags=" + flags + ", label=" + label + ')';
  }
}
