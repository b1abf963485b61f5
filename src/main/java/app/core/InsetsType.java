package app.core;

import androidx.core.view.WindowInsetsCompat;

/**
 * The system bars' insets in the form the flagged watchInsets callbacks read: the status bar's
 * height as top padding and the navigation bar's height as bottom inset.
 */
public final class InsetsType {
    public final int topPadding;
    public final int bottomInset;

    public InsetsType(WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        this.topPadding = bars.top;
        this.bottomInset = bars.bottom;
    }
}
