/*
 * Callback that receives a String result together with an extra Bundle.
 */
package app.core;

import android.os.Bundle;

public interface ResultListener4
{
	void deliverResult(String result, Bundle extra);
}
