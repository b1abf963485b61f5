package common;

import app.core.TextLink;

import java.util.Collections;
import java.util.List;

/** The links the text classifier found in a text, as spans with their entity scores. */
public final class DetectedLinks {
    public final List<TextLink> links;

    public DetectedLinks(List<TextLink> links) {
        this.links = Collections.unmodifiableList(links);
    }
}
