package app.core;

public final class KeyedValueHolder extends KeyedBase<KeyHolder, KeyedValueHolder> {
	public KeyedValueHolder() {
		super(KeyHolder.getDefaultInstance());
	}

	/**
	 * The marker is ignored; both constructors start from the default key holder.
	 */
	public KeyedValueHolder(ConstructorMarker marker) {
		super(KeyHolder.getDefaultInstance());
	}
}
