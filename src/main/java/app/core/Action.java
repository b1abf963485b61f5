/*
 * Callback that takes no arguments and returns nothing, run through perform().
 */
package app.core;

public interface Action {
	void perform();
}
