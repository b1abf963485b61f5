/*
 * An AutoValue type pairing a source type with its details.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SourceInfo {
    public abstract SourceType getSourceType();

    public abstract SourceDetails getDetails();
}
