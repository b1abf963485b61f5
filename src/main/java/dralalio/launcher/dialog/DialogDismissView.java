package dralalio.launcher.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dimmed area behind a dialog or sheet; a tap on it dismisses what lies above it (its owner
 * sets the click listener).
 */
public class DialogDismissView extends View {
    public DialogDismissView(Context context) {
        this(context, null);
    }

    public DialogDismissView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
