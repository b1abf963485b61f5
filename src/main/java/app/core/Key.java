/*
 * A type marker for context element kinds that declares no members.
 */
package app.core;

public interface Key<E extends Element> {
}
