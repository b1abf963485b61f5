/*
 * Supplies the allowlist contents as a no-argument function that the lazy holder calls once.
 */
package app.core;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class PackageAllowlistLoader extends FunctionReference implements Function0 {
    public static final PackageAllowlistLoader instance = new PackageAllowlistLoader();

    public PackageAllowlistLoader() {
        // Arity 0 matches Function0, the no-argument function type.
        super(0);
    }

    @Override
    public Object invoke() {
        // Builds a read-only set of sixteen package names; setOf keeps insertion order and drops
        // duplicates.
        return SetsKt.setOf(new String[]{"com.google.android.apps.photos", "com.google.android.apps.maps", "com.google.android.gm", "com.google.android.deskclock", "com.whatsapp", "com.facebook.orca", "com.google.android.youtube", "com.spotify.music", "com.instagram.android", "com.snapchat.android", "com.viber.voip", "com.twitter.android", "com.google.android.music", "com.google.android.calendar", "com.netflix.mediaclient", "bbc.iplayer.android"});
    }
}
