/*
 * Concrete DefaultMarker subclass that declares no members of its own.
 */
package app.core;

public class DefaultElement extends DefaultMarker {
}
