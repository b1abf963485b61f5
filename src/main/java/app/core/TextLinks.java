/*
 * Pairs a full text with its list of TextLink spans and exposes that list read-only. toString
 * prints both with US locale formatting.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class TextLinks {
    public static final int NONE;
    public final CharSequence fullText;
    public final List<TextLink> links;

    static {
        NONE = 0;
        Executors.newFixedThreadPool(1);
        new Handler(Looper.getMainLooper());
    }

    public TextLinks(CharSequence fullText, List<TextLink> links, Bundle extras) {
        this.fullText = fullText;
        // unmodifiableList wraps the list without copying it, so later changes to the caller's
        // list still show through links.
        this.links = Collections.unmodifiableList(links);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "TextLinks{fullText=%s, links=%s}", this.fullText, this.links);
    }
}
