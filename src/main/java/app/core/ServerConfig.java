/*
 * Abstract getters of an AutoValue record for host, path, token, settings and status; AutoValue
 * generates the implementation.
 */
package app.core;

import com.google.auto.value.AutoValue;

/** An immutable configuration record. */
@AutoValue
public abstract class ServerConfig {
    public abstract String getHost();

    public abstract String getPath();

    public abstract String getToken();

    public abstract ConfigSettings getSettings();

    public abstract ConfigStatus getStatus();
}
