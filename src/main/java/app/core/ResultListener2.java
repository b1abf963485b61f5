/*
 * Callback pair receiving either a result or an exception, each returning a boolean.
 */
package app.core;

public interface ResultListener2
{
	boolean onSuccess(Result result);

	boolean onError(Exception exception);
}
