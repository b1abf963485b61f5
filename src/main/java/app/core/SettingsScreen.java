/*
 * Root settings screen that owns four child section screens and assembles their preferences, plus
 * its own items, into one PreferenceScreen. The title gains an extra line when the settings flag
 * is off. Sections and custom items are added in a fixed order: theme, layout, optional usage
 * stats, pro card, help, gestures, advanced.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.List;

public final class SettingsScreen extends PreferenceScreenBase {

    public final FeaturesPreferences themeSection;
    public final LookScreen layoutSection;
    public final CommunityScreen gesturesSection;
    public final AdvancedPreferenceScreen advancedSection;

    public final List<PreferenceScreenBase> children;

    /**
     * Every section receives the same initializer, and all four are created before the children
     * list that refers to them.
     */
    public SettingsScreen(LauncherInitializer launcherInitializer) {
        super(launcherInitializer, "KEY_SCREEN_ROOT");
        themeSection = new FeaturesPreferences(launcherInitializer);
        layoutSection = new LookScreen(launcherInitializer);
        gesturesSection = new CommunityScreen(launcherInitializer);
        advancedSection = new AdvancedPreferenceScreen(launcherInitializer);

        // The list keeps sections in declaration order; getChildren returns this same list each
        // time.
        children = CollectionsKt.listOf(
                themeSection,
                layoutSection,
                gesturesSection,
                advancedSection
        );
    }

    @Override
    public SettingsScreen2 createChild(ScreenHost host, SettingsScreen2.ChildAttach attach) {
        // Every child screen uses the default settings layout, with the flag set to true.
        return new SettingsScreen2(host, attach, R.layout.settings_screen_default, true);
    }

    @Override
    public String getScreenKey() {
        // Returns null rather than a key for this screen.
        return null;
    }

    @Override
    public PreferenceScreen buildScreen(LocationHost locationHost, PreferenceScreen.Builder parent) {
        // Creates a builder under the root key passed to the superclass, using the parent
        // builder's context.
        PreferenceScreen.Builder screenBuilder = new PreferenceScreen.Builder(parent.context, key);

        String title = context.getString(R.string.pref_title);
        // When the settings flag is disabled, the title is combined with the free version name
        // through the newline concatenation string, so it shows two lines.
        if (!initializer.flags.getSettings().enabled) {
            title = ContextUtilsKt.getStringWithArgs(context,
                    R.string.concatenation_newline,
                    0,
                    R.string.free_version_name,
                    title,
                    context.getString(R.string.free_version_name)
            );
        }
        screenBuilder.title = title;
        // Marks the root screen as not persistent.
        screenBuilder.persistent = false;

        // buildScreen sections
        themeSection.buildScreen(locationHost, screenBuilder);
        // Section order here sets the order of the rows shown.
        layoutSection.buildScreen(locationHost, screenBuilder);

        // custom items
        final UsageStatsHelper statsHelper = new UsageStatsHelper();
        // The usage stats row is added only when the helper reports stats as available; otherwise
        // nothing takes its place.
        if (statsHelper.isAvailable()) {
            // The count is read once while the screen is built and shown in the title; the click
            // passes this same value on.
            final int yearlyUsage = statsHelper.getYearlyCount();
            BasePreference usageStatsPref = new BasePreference("KEY_USAGE_STATS");
            usageStatsPref.title = context.getString(R.string.pref_yearly_usage_stats, yearlyUsage);
            usageStatsPref.iconRes = R.drawable.ic_rewind_24;
            usageStatsPref.clickHandler = new BasePreference.ClickHandler() {
                @Override
                public boolean onClick(BasePreference basePreference, PreferencesAdapter.ViewHolder holder) {
                    TopAppsPresenter topAppsPresenter = new TopAppsPresenter(initializer);
                    // Opens the top apps view using the count captured at build time and the
                    // current location host.
                    topAppsPresenter.launchTopApps(yearlyUsage, locationHost);

                    return false;
                }
            };

            screenBuilder.addPreference(usageStatsPref);
        }

        BasePreference iconPackPref = new BasePreference("KEY_NIAGARA_PRO");
        // A new promo item is created on each build; its title and subtitle fill the row, and its
        // action runs on click.
        final HomePromotion.PromoItem proCard = initializer.flags.createInfo(true, 3);
        iconPackPref.title = proCard.title;
        iconPackPref.summary = proCard.subtitle;
        iconPackPref.iconRes = R.drawable.ic_niagara_outlined_with_spark;
        iconPackPref.clickHandler = new ProCardClickListener(proCard);
        screenBuilder.addPreference(iconPackPref);

        BasePreference helpPref = new BasePreference("KEY_HELP");
        helpPref.titleRes = R.string.pref_category_help;
        helpPref.iconRes = R.drawable.ic_help_24dp;
        helpPref.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public boolean onClick(BasePreference basePreference, PreferencesAdapter.ViewHolder holder) {
                // The help click is logged before the help page opens.
                AnalyticsLogger.logEvent(initializer.analyticsLogger, "pref_help", null, 2);
                WebLinkOpener.open(context, "https://help.example");
                return false;
            }
        };
        screenBuilder.addPreference(helpPref);

        // The remaining two sections come after the custom items.
        gesturesSection.buildScreen(locationHost, screenBuilder);
        advancedSection.buildScreen(locationHost, screenBuilder);

        final PreferenceScreen screen = screenBuilder.build();
        // The finished screen is added to the parent and also returned.
        parent.addPreference(screen);

        return screen;
    }

    @Override
    public List<PreferenceScreenBase> getChildren() {
        return children;
    }
}
