package app.core;

/**
 * The class of UserCache's companion object (UserCache.Companion). No caller reads a member
 * through it.
 */
public final class UserCacheTag {
}
