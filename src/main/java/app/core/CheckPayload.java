package app.core;

import android.view.View;
import android.widget.CompoundButton;

/** The holder of a row with a check box or switch: the rebind of payload 1 sets only its state. */
public class CheckPayload extends ReusableViewHolder {
    /** The row's check box or switch (android.R.id.checkbox), null when the row has none. */
    public final CompoundButton check;

    public CheckPayload(View view) {
        super(view);
        View found = view.findViewById(android.R.id.checkbox);
        this.check = found instanceof CompoundButton ? (CompoundButton) found : null;
    }
}
