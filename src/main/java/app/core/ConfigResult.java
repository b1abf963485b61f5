package app.core;

/** What a Configurer builds from its RequestParams. */
public interface ConfigResult {
}
