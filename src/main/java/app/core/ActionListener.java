package app.core;

/**
 * Receives an ActionEvent whenever the owner reports a performed action.
 */
public interface ActionListener
{
	void onAction(ActionEvent event);
}
