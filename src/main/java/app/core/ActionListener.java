package app.core;

/**
 * Receives an Action whenever the owner reports a performed action.
 */
public interface ActionListener
{
	void onAction(Action event);
}
