/*
 * Protobuf lite builder for KeyHolder messages; both constructors start from KeyHolder's default
 * instance.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class KeyedValueHolder extends GeneratedMessageLite.Builder<KeyHolder, KeyedValueHolder> {
	public KeyedValueHolder() {
		super(KeyHolder.getDefaultInstance());
	}

	public KeyedValueHolder(ConstructorMarker marker) {
		super(KeyHolder.getDefaultInstance());
	}
}
