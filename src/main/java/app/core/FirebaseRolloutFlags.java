/*
 * Reports whether the rollout feature is on by reading one boolean flag, which is declared under
 * the measurement package's flag source with a default of true. Availability is reported as true
 * unconditionally.
 */
package app.core;

import com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF;

/**
 * Rollout flags.
 */
public final class FirebaseRolloutFlags implements RolloutFlagsApi {

	public static final wvF5cGvCAOop9xdid9ZiF<Boolean> firebaseRolloutEnabled =
			new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement"))
					.booleanFlag(
							"measurement.client.firebase_feature_rollout.v1.enable", true);

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isFirebaseRolloutEnabled() {
		return firebaseRolloutEnabled.B7OTo4S3u5W9fSpseYZ0Gek().booleanValue();
	}
}
