/*
 * Immutable pair of a whole-unit count and the leftover milliseconds.
 */
package app.core;

public final class DurationParts {
	public final int count;
	public final long remainder;

	public DurationParts(int count, long remainder) {
		this.count = count;
		this.remainder = remainder;
	}
}
