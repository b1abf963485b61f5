/*
 * Forwards toolbar clicks to the owner's action handler. Mode 0 calls the primary handler and
 * every other mode calls the secondary one, with mode and owner fixed at construction.
 */
package app.core;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolbarHolder owner;

    public ToolbarClickListener(ToolbarHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.actionHandler.onPrimaryClick();
                break;
            default:
                this.owner.actionHandler.onSecondaryClick();
                break;
        }
    }
}
