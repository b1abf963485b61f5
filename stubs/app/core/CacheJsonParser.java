package app.core;

/**
 * Stand-in for the remote-config library's container of values (firebase-config, which no
 * registry serves). IntegrationCallback's remote-config half hands one on without reading it.
 */
public final class CacheJsonParser {
}
