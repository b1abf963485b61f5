package dralalio.launcher.settings;

import androidx.activity.ComponentActivity;

import core.LambdaBase;
import core.Producer;

/**
 * Producer for PresenterLazy. It returns qNmRnw2kR7sDNJnE() of the stored activity on every
 * invoke, with nothing cached.
 */
public final class SettingsActivity$ComponentActivityProvider extends LambdaBase implements Producer {
    public final ComponentActivity activity;

    public SettingsActivity$ComponentActivityProvider(ComponentActivity componentactivity) {
        super(0);
        activity = componentactivity;
    }

    @Override
    public Object invoke() {
        return activity.qNmRnw2kR7sDNJnE();
    }
}
