/*
 * Callback with one method that receives a state value of type StateT.
 */
package app.core;

public interface StateConsumer<StateT> {

	abstract void accept(StateT state);
}
