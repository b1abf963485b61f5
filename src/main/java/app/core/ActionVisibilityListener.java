/*
 * Empty listener type; MenuActionProvider only stores an instance of it.
 */
package app.core;

public interface ActionVisibilityListener {
}
