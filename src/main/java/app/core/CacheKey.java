/*
 * Declares an empty generic key type; with no equals override, instances compare by identity.
 */
package app.core;

public final class CacheKey<T> {
}
