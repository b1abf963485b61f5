/*
 * Holds the default channel buffer size, read from a system property with default 64 and allowed
 * range 1 to 2147483646.
 */
package app.core;

public final class ChannelCompanion {
    public static final ChannelCompanion INSTANCE = new ChannelCompanion();
    public static final int DEFAULT_BUFFER_SIZE = (int) kotlin.io.SystemProps.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
}
