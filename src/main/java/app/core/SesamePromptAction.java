/*
 * Click handler for a Sesame prompt item: it stores a boolean in PreferenceStore under one of two
 * keys, then continues the matching SesameIntegration flow.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class SesamePromptAction extends Lambda implements Function2 {
    public final SesameIntegration $this_$receiver;
    public final boolean $showSesame;

    public SesamePromptAction(boolean showSesame, SesameIntegration receiver) {
        super(2);
        this.$this_$receiver = receiver;
        this.$showSesame = showSesame;
    }

    /**
     * Ignores the item state and view. The flag fixed at construction chooses between marking the
     * permission prompt seen and marking the promotion dismissed, which also requests a pro
     * promotion.
     */
    public final void invoke(ItemState displayInfo, View view) {
        if (this.$showSesame) {
            PreferenceStore.putBoolean(this.$this_$receiver.host.context, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", true);
            this.$this_$receiver.onPermissionSeen();
            return;
        }
        PreferenceStore.putBoolean(this.$this_$receiver.host.context, "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", true);
        SesameIntegration.requestProPromotion(this.$this_$receiver);
    }

    /**
     * Function2 bridge that casts both arguments and returns Unit.
     */
    @Override
    public Object invoke(Object displayInfo, Object view) {
        invoke((ItemState) displayInfo, (View) view);
        return Unit.INSTANCE;
    }
}
