package app.core;

import android.app.Activity;

/** Work handed to the home activity to run on itself. */
public interface ActivityTask {
    void execute(Activity activity);
}
