/*
 * Type whose hashCode throws NullPointerException on every call, since throw null does that.
 */
package app.core;

public final class NonHashable {

	@Override
	public int hashCode() {
		throw null;
	}
}
