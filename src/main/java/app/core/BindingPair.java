package app.core;

/**
 * Immutable pair of a {@link PermissionType} and a {@link UsageObserver}.
 */
public final class BindingPair {
  public final PermissionType first;
  public final UsageObserver second;

  /**
   * Neither value is checked, so either field may hold null.
   */
  public BindingPair(PermissionType first, UsageObserver second) {
    this.first = first;
    this.second = second;
  }
}
