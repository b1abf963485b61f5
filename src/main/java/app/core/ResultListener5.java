/*
 * Callback that receives a result key together with its data bundle.
 */
package app.core;

import android.os.Bundle;

public interface ResultListener5 {
    void onResult(String resultKey, Bundle resultData);
}
