package app.core;

/**
 * A toolbar's two actions, as ToolbarClickListener calls them: mode 0 the primary one, any other
 * mode the secondary one.
 */
public final class ToolbarHolder {
    public final ActionHandler actionHandler;

    public ToolbarHolder(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public interface ActionHandler {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
