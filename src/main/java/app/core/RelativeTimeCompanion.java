package app.core;

/** RelativeTimeText's companion: it holds no members. */
public final class RelativeTimeCompanion {
}
