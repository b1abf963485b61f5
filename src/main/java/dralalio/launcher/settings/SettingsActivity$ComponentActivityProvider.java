package dralalio.launcher.settings;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Producer for the ViewModelLazy. It returns getDefaultViewModelProviderFactory() of the stored activity on every
 * invoke, with nothing cached.
 */
public final class SettingsActivity$ComponentActivityProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public SettingsActivity$ComponentActivityProvider(ComponentActivity componentactivity) {
        super(0);
        activity = componentactivity;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
