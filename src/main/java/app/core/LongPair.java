/*
 * Immutable pair of longs with value equality and a hash that mixes both halves of each long. Its
 * text form puts the second value before the first.
 */
package app.core;

public final class LongPair {
  public final long first;
  public final long second;

  public LongPair(long first, long second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LongPair)) return false;
    LongPair keys = (LongPair) other;
    return first == keys.first && second == keys.second;
  }

  @Override
  public int hashCode() {
    long first = this.first;
    long second = this.second;
    // Each long is folded to an int the same way Long.hashCode does, then the two results are
    // combined with the factor 31.
    return ((int) (first ^ (first >>> 32))) * 31 + (int) (second ^ (second >>> 32));
  }

  public final String format() {
    // The second value comes first: new LongPair(1, 2).format() gives "2:1".
    return second + ":" + first;
  }

  @Override
  public String toString() {
    return format();
  }

  public static final Companion Companion = new Companion(null);
}
