/*
 * Runnable that sets a stored typeface and style on a TextView when it runs. The factory argument
 * is not stored.
 */
package app.core;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceApplier implements Runnable {

    public final TextView view;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(ViewFactory factory, TextView view, Typeface typeface, int style) {
        this.view = view;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        view.setTypeface(typeface, style);
    }
}
