package dralalio.launcher.settings;

import android.content.ComponentCallbacks;

import core.DependencyQualifier;
import app.core.KotlinReflection;
import core.LambdaBase;
import core.Producer;
import core.ScreenController;

import kotlin.io.lkGmsXlkBCsKuIk7M7;

/**
 * Resolves ScreenController for back handling through the container reached from the stored
 * callbacks. get always receives null qualifier and parameters, whatever the constructor was
 * given.
 */
public final class SettingsActivity$BackHandlerResolver extends LambdaBase implements Producer {
    public final ComponentCallbacks callbacks;

    public SettingsActivity$BackHandlerResolver(ComponentCallbacks componentcallbacks, DependencyQualifier qualifier,
            Producer parameters) {
        super(0);
        callbacks = componentcallbacks;
    }

    @Override
    public final Object invoke() {
        return lkGmsXlkBCsKuIk7M7.D1u9LZLzqjmtiYvyisuiW8Nh(callbacks)
                .get(KotlinReflection.getKClass(ScreenController.class), null, null);
    }
}
