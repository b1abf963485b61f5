/*
 * Keeps the FontRequestState it was built with as source.
 */
package app.core;

public class ReferenceHolder implements FontRequestCallback {
  public final FontRequestState source;

  public ReferenceHolder(FontRequestState state) {
    source = state;
  }
}
