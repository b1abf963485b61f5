package app.core;

/**
 * Immutable pair of a {@link SuggestionType} and a {@link UsageObserver}.
 */
public final class BindingPair {
  public final SuggestionType first;
  public final UsageObserver second;

  /**
   * Neither value is checked, so either field may hold null.
   */
  public BindingPair(SuggestionType first, UsageObserver second) {
    this.first = first;
    this.second = second;
  }
}
