package app.core;

/** The companion object of KustomVariableBroadcaster; it holds no members. */
public final class KustomVariableBroadcasterCompanion {
}
