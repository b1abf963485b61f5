/*
 * Fills an options sheet about the digital wellbeing analytics program: a goal item, a
 * usage-analytics switch, three privacy principle items, buttons and a learn-more link. Each tile
 * is tinted with a color from a computed blue gradient. When analyticsEnabled is true, the sheet
 * is dismissible, the switch uses mode 4 with no toggle action, and accept and decline buttons are
 * added. Otherwise the switch gets a toggle action and the only button requests data.
 */
package app.core;

import android.content.Context;

import dralalio.launcher.R;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class PrivacyConsentBuilder extends Lambda implements Function1 {
    public final boolean analyticsEnabled;
    public final UsageAnalyticsManager analyticsManager;
    public final AnalyticsConsentDialog consentListener;

    public PrivacyConsentBuilder(boolean analyticsEnabled, UsageAnalyticsManager usageAnalyticsManager, AnalyticsConsentDialog analyticsConsentDialog) {
        super(1);
        this.analyticsEnabled = analyticsEnabled;
        this.analyticsManager = usageAnalyticsManager;
        this.consentListener = analyticsConsentDialog;
    }

    @Override
    public Object invoke(Object obj) {
        OptionsBuilder optionsBuilder = (OptionsBuilder) obj;
        optionsBuilder.setTitle(R.string.digital_wellbeing_initiative);
        // The sheet is marked dismissible only when analyticsEnabled is true.
        optionsBuilder.dismissible = this.analyticsEnabled;
        Context context = optionsBuilder.context;
        boolean enabled = this.analyticsEnabled;
        UsageAnalyticsManager usageAnalyticsManager = this.analyticsManager;
        AnalyticsConsentDialog analyticsConsentDialog = this.consentListener;
        ArrayList arrayList = new ArrayList(6);
        int color = ContextCompat.getColor(context, R.color.niagara_mid_blue);
        int color2 = ContextCompat.getColor(context, R.color.niagara_mid_blue_variant);
        int color3 = ContextCompat.getColor(context, R.color.niagara_dark_blue_variant);
        float ratio = 0.4f;
        float steps = (float) 6;
        // split is 6 × 0.4 = 2.4, the gradient position where the first blend ends and the second
        // begins.
        float split = steps * ratio;
        int index = 0;
        // Builds a gradient of 7 colors: the first part blends color into color2, the rest color2 into color3
        while (true) {
            int next = index + 1;
            float position = (float) index;
            // Worked values: position 0 gives color exactly, position 2 blends color toward color2
            // at 2/2.4 ≈ 0.83, position 3 blends color2 toward color3 at (3 − 2.4)/3.6 ≈ 0.17, and
            // position 6 gives color3 exactly.
            arrayList.add(Integer.valueOf(position <= split ? ColorUtils.blendARGB(color, color2, position / split) : ColorUtils.blendARGB(color2, color3, (position - split) / (steps - split))));
            // The loop ends only through the else branch after index 6 is added, so the items are
            // built once, after the full gradient exists.
            if (index != 6) {
                index = next;
            } else {
                // Gradient entry 0 tints the goal tile; the switch uses entry 1 and the three
                // principles use entries 3 to 5.
                OptionsBuilder.addItem(optionsBuilder, 0, R.string.our_goal, null, R.string.our_goal_summary, null, optionsBuilder.createTileCallback(R.drawable.ic_lotus, ((Number) arrayList.get(0)).intValue()), null, false, false, 212, null);
                optionsBuilder.addSubheader(R.string.types_of_collected_data);
                int switchMode = enabled ? 4 : 1;
                int itemId = 0;
                // When enabled is true, the switch has no toggle action and its final flag
                // (!enabled) is false; in both cases the checked state is read from the manager's
                // isAnalyticsEnabled.
                OptionsBuilder.addSwitchItem$default(optionsBuilder, switchMode, itemId, R.string.device_usage_analytics_title, null, R.string.device_usage_analytics_summary, null, optionsBuilder.createTileCallback(R.drawable.ic_smartphone, ((Number) arrayList.get(1)).intValue()), enabled ? null : new AnalyticsToggleAction(usageAnalyticsManager), usageAnalyticsManager.isAnalyticsEnabled(), !enabled, 40, null);
                optionsBuilder.addSubheader(R.string.privacy_principles);
                OptionsBuilder.addItem(optionsBuilder, 2, R.string.privacy_principle_no_misuse, null, R.string.privacy_principle_no_misuse_summary, null, optionsBuilder.createTileCallback(R.drawable.ic_money_off, ((Number) arrayList.get(3)).intValue()), null, false, false, 212, null);
                OptionsBuilder.addItem(optionsBuilder, 3, R.string.privacy_principle_identity_protection, null, R.string.privacy_principle_identity_protection_summary, null, optionsBuilder.createTileCallback(R.drawable.ic_shield, ((Number) arrayList.get(4)).intValue()), null, false, false, 212, null);
                OptionsBuilder.addItem(optionsBuilder, 4, R.string.privacy_principle_transparency_and_control, null, R.string.privacy_principle_transparency_and_control_summary, null, optionsBuilder.createTileCallback(R.drawable.ic_sliders, ((Number) arrayList.get(5)).intValue()), null, false, false, 212, null);
                // Both consent actions get the manager and the dialog, while the request-data
                // action gets only the dialog.
                if (enabled) {
                    OptionsBuilder.addButton$default(optionsBuilder, R.string.button_count_me_in, 0, new ConsentAcceptAction(usageAnalyticsManager, analyticsConsentDialog), 2, null);
                    OptionsBuilder.addButton$default(optionsBuilder, R.string.button_no_thanks, 0, new ConsentDeclineAction(usageAnalyticsManager, analyticsConsentDialog), 2, null);
                } else {
                    OptionsBuilder.addButton$default(optionsBuilder, R.string.analytics_request_data, 0, new RequestDataAction(analyticsConsentDialog), 2, null);
                }
                optionsBuilder.addLink(R.string.button_learn_more, new LearnMoreAction(optionsBuilder));
                // Returns the shared empty result as the lambda's value.
                return EmptyResult.INSTANCE;
            }
        }
    }
}
