/*
 * Reports whether a boolean feature flag, which defaults to false, is switched on.
 */
package app.core;

import com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF;

public final class SyntheticDataSwitch implements SyntheticDataMitigationFlags {
	public static final wvF5cGvCAOop9xdid9ZiF<Boolean> flag = new FlagFactory(PackageFlagSource.forPackage("com.google.android.gms.measurement")).booleanFlag("measurement.collection.synthetic_data_mitigation", false);

	@Override
	public final boolean isEnabled() {
		// Unboxes the Boolean value read through the flag object.
		return flag.B7OTo4S3u5W9fSpseYZ0Gek().booleanValue();
	}
}
