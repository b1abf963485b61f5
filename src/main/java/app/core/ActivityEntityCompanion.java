package app.core;

/**
 * Companion of ActivityEntity; holds no members of its own.
 */
public final class ActivityEntityCompanion {
}
