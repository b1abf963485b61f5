package dralalio.launcher.settings;

import android.content.ComponentCallbacks;

import core.DependencyQualifier;
import app.core.HomePromotion;
import app.core.KotlinReflection;
import core.LambdaBase;
import core.Producer;

import kotlin.io.lkGmsXlkBCsKuIk7M7;

/**
 * Resolves HomePromotion through the container reached from the stored callbacks. get always
 * receives null qualifier and parameters, whatever the constructor was given.
 */
public final class SettingsActivity$TrackerResolver extends LambdaBase implements Producer {
    public final ComponentCallbacks callbacks;

    public SettingsActivity$TrackerResolver(ComponentCallbacks componentcallbacks, DependencyQualifier qualifier,
            Producer parameters) {
        super(0);
        callbacks = componentcallbacks;
    }

    @Override
    public final Object invoke() {
        return lkGmsXlkBCsKuIk7M7.D1u9LZLzqjmtiYvyisuiW8Nh(callbacks)
                .get(KotlinReflection.getKClass(HomePromotion.class), null, null);
    }
}
