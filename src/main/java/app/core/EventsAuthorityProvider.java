/*
 * Provider2 whose get always returns one constant string.
 */
package app.core;

public final class EventsAuthorityProvider implements Provider2 {
  @Override
  public Object get() {
      return "com.google.android.datatransport.events";
  }
}
