/*
 * Groups the text, a LocaleListCompat and RequestOptions in final fields, with a default in place
 * of missing options.
 */
package app.core;

import android.os.Bundle;
import android.text.SpannedString;

import androidx.core.os.LocaleListCompat;

public final class TextLinksRequest {
    public final LocaleListCompat actionSpec;
    public final RequestOptions options;
    public final CharSequence text;

    public TextLinksRequest(CharSequence text, LocaleListCompat actionSpec, RequestOptions options, Long callId, Bundle extra) {
        // valueOf returns a SpannedString unchanged and otherwise copies the text and spans, so
        // later edits to a mutable source do not reach the request.
        this.text = SpannedString.valueOf(text);
        this.actionSpec = actionSpec;
        // Null options fall back to a RequestOptions built from three nulls and true.
        this.options = options != null ? options : new RequestOptions(null, null, null, true);
    }
}
