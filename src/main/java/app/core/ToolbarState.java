/*
 * Immutable value holding toolbar text, an editable flag and an optional header position.
 * Equality, hashing and the string form are all based on these three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarState {
	
	public final CharSequence text;
	public final boolean editable;
	public final Integer headerPosition;

	/**
	 * Bits in defaultsMask replace arguments with defaults: bit 2 forces editable to false and bit
	 * 4 forces headerPosition to null. For example, mask 6 ignores both arguments, while text is
	 * always taken as given.
	 */
	public ToolbarState(CharSequence text, boolean editable, Integer headerPosition, int defaultsMask) {
		boolean editableValue = (defaultsMask & 2) != 0 ? false : editable;
		Integer headerPositionValue = (defaultsMask & 4) != 0 ? null : headerPosition;
		this.text = text;
		this.editable = editableValue;
		this.headerPosition = headerPositionValue;
	}

	///  OVERRIDES
	/// @formatter:off

	@Override public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ToolbarState)) {
			return false;
		}
		ToolbarState that = (ToolbarState) other;
		if (!Intrinsics.areEqual(this.text, that.text)) {
			return false;
		}
		if (this.editable != that.editable) {
			return false;
		}
		if (!Intrinsics.areEqual(this.headerPosition, that.headerPosition)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// Combines the fields in declaration order with a factor of 31; a null headerPosition
		// contributes 0.
		int result = text.hashCode();
		result = 31 * result
		+ (editable ? 1 : 0);
		result = 31 * result
		+ (headerPosition != null
			 ? headerPosition.hashCode()
			 : 0);
		return result;
	}

	@Override public String toString() {
		return new StringBuilder("ToolbarState(")
			.append("text=").append(text)
			.append(", editable=").append(editable)
			.append(", headerPosition=").append(headerPosition)
			.append(')')
			.toString();
	}

///  @formatter:on
}
