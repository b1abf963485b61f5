package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function4;

/**
 * Hands each new set of window insets to a callback together with the view's padding and margins
 * as they were when watching began, so the callback can offset from them instead of adding up.
 * Kind 0 passes the insets as they are, kind 1 as an InsetsType.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    private final Function4 callback;
    private final Rect padding;
    private final Rect margin;
    private final int kind;

    public InsetsListener(Function4 callback, Rect padding, Rect margin, int kind) {
        this.callback = callback;
        this.padding = padding;
        this.margin = margin;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Object given = kind == 0 ? insets : new InsetsType(insets);
        callback.invoke(view, given, new Rect(padding), new Rect(margin));
        return insets;
    }
}
