/*
 * Clears the end icon of the inherited TextInputLayout by resetting its click listener, drawable
 * and content description to null.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconBehavior extends EndIconHandler {

    public ClearEndIconBehavior(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void clearEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
