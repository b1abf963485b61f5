/*
 * Fills a settings sheet with two analytics options, error and usage reports plus the wellbeing
 * initiative, after making the sheet non-dismissible and setting its title. A short tint gradient
 * is computed first so the two option icons get related shades. Each option's subtitle reads an
 * enabled flag from the owner's host when the sheet is built, and each click goes to a listener
 * built around the same owner. It returns Unit so it can serve as a Kotlin function value.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.R;

/**
 *  Fills an {@link OptionsBuilder} with the analytics options: error and usage reports and the
 *  digital wellbeing initiative, each showing whether it is enabled.
 *
 */
public final class AnalyticsSettingsBuilder extends Lambda implements Function1 {

    /**
     * Dialog whose host supplies both enabled flags, and which both click listeners receive.
     */
    public final AnalyticsConsentDialog owner;

    public AnalyticsSettingsBuilder(AnalyticsConsentDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object rawBuilder) {
        OptionsBuilder optionsBuilder = (OptionsBuilder) rawBuilder;
        optionsBuilder.dismissible = false;
        optionsBuilder.setTitle(R.string.analytics);

        Context host = optionsBuilder.context;
        final List<Integer> colors = new ArrayList<>(2);
        int runningColor = ContextCompat.getColor(host, R.color.niagara_mid_blue);
        int endColor = ContextCompat.getColor(host, R.color.niagara_mid_blue_variant);
        int finalColor = ContextCompat.getColor(host, R.color.niagara_dark_blue_variant);
        // A step of 2 with the split at 0.8 makes the loop produce three tints, for i = 0, 1 and
        // 2.
        final float step = 2;
        final float split = 0.4f * step;
        // icon tints along a two-part gradient, one per step from 0 to step
        for (int i = 0; i <= step; i++) {
            // Worked values: i=0 is at or below 0.8, so the tint is runningColor itself; i=1 takes
            // the second branch with fraction (1-0.8)/(2-0.8) ≈ 0.17, so it is mostly endColor;
            // i=2 gives fraction 1, which is exactly finalColor.
            int color = i <= split ? ColorUtils.blendARGB(runningColor, endColor, i / split) : ColorUtils.blendARGB(endColor, finalColor, (i - split) / (step - split));
            colors.add(color);
        }

        // The subtitle is picked from the logger's flag at build time, and the icon uses the first
        // tint.
        OptionsBuilder.addOption(optionsBuilder,
                                 "dralalio.launcher.key.ANALYTICS",
                                 R.string.share_error_and_usage_reports,
                                 null,
                                 owner.host.analyticsLogger.isAnalyticsEnabled() ? R.string.state_enabled : R.string.state_disabled,
                                 null,
                optionsBuilder.createTileCallback(R.drawable.ic_analytics, colors.get(0)),
                                 new AnalyticsToggleListener(owner),
                                 false,
                                 false,
                                 404,
                                 null);

        boolean finalEnabled = owner.host.usageAnalytics.isAnalyticsEnabled();
        // The second option uses the usage-analytics flag read just above and the second tint.
        OptionsBuilder.addOption(optionsBuilder,
                                 "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED",
                                 R.string.digital_wellbeing_initiative,
                                 null,
                                 finalEnabled ? R.string.state_enabled : R.string.state_disabled,
                                 null,
                optionsBuilder.createTileCallback(R.drawable.ic_lotus, colors.get(1)),
                                 new ShowDialogAction2(owner),
                                 false,
                                 false,
                                 404,
                                 null);
        return Unit.INSTANCE;
    }
}
