/*
 * Holds two named Symbol markers, NONE and PENDING, as shared constants.
 */
package app.core;

public final class LoadStates {
  public static final Symbol NONE = new Symbol("NONE");
  public static final Symbol PENDING = new Symbol("PENDING");
}
