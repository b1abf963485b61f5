package app.core;

import java.util.Collection;
import java.util.Collections;

/**
 * Which entity types a link request asks for: types to add to and to leave out of the
 * classifier's defaults, hints about the text, and whether the classifier's own defaults apply.
 */
public final class RequestOptions {
    public final Collection<String> includedTypes;
    public final Collection<String> excludedTypes;
    public final Collection<String> hints;
    public final boolean includeDefaults;

    public RequestOptions(Collection<String> includedTypes, Collection<String> excludedTypes,
            Collection<String> hints, boolean includeDefaults) {
        this.includedTypes = includedTypes != null ? includedTypes : Collections.<String>emptyList();
        this.excludedTypes = excludedTypes != null ? excludedTypes : Collections.<String>emptyList();
        this.hints = hints != null ? hints : Collections.<String>emptyList();
        this.includeDefaults = includeDefaults;
    }
}
