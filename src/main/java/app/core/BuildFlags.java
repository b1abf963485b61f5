package app.core;

import android.os.Build;

/**
 * Platform and build switches read once at class load. Most are API-level checks for the
 * platform call that the flag guards; the build switches describe a release build.
 */
public final class BuildFlags {
    private static final int SDK = Build.VERSION.SDK_INT;

    /** Release build: no debug output, debug-only migrations skipped. */
    public static final boolean isDebugBuild = false;
    public static final boolean isDebug = isDebugBuild;
    /** True under the Robolectric test host, where the process must not be killed for a restart. */
    public static final boolean isTestBuild = "robolectric".equals(Build.FINGERPRINT);

    public static final boolean enabled = SDK >= 23;
    public static final boolean modernBuild = SDK >= 23;
    public static final boolean useImmutableFlags = SDK >= 23;
    public static final boolean useActivityOptions = SDK >= 23;
    public static final boolean hasSendWithOptions = SDK >= 23;
    public static final boolean hasLocaleList = SDK >= 24;
    public static final boolean hasConversationTitle = SDK >= 24;
    public static final boolean messagingStyleSupported = SDK >= 24;
    public static final boolean rebindSupported = SDK >= 24;
    public static final boolean restrictWallpaper = SDK >= 24;
    public static final boolean icuDirect = SDK >= 29;
    public static final boolean isAtLeastO = SDK >= 26;
    public static final boolean atLeastOreo = isAtLeastO;
    public static final boolean badgingCheck = SDK >= 26;
    public static final boolean hardwareBitmapsEnabled = SDK >= 26;
    public static final boolean supportsIconShape = SDK >= 26;
    public static final boolean supportsLightNavBar = SDK >= 26;
    public static final boolean isAtLeastP = SDK >= 28;
    public static final boolean hasGroupConversation = SDK >= 28;
    public static final boolean useUnsafeCheck = SDK >= 29;
    public static final boolean gestureNavigation = SDK >= 29;
    public static final boolean isAtLeastS = SDK >= 31;

    /** Weather needs only an approximate location. */
    public static final boolean coarseLocation = true;
    public static final boolean isAudioEnabled = true;
    public static final boolean notificationIntegration = true;
    public static final boolean supportsRestart = true;
    public static final boolean syncDisabled = false;

    private BuildFlags() {}
}
