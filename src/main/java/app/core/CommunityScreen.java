/*
 * Builds the community page of the settings as a nested preference screen whose rows open external
 * community links, share the app, start a rating, compose a mail, show credits or open a press-kit
 * page. buildScreen gives each row a title, icon and click handler, adds the rows to a new builder
 * in display order, then attaches the built screen to the caller's builder. Four of the five
 * service rows share one launch flow: a view intent, animation options taken from the tapped row,
 * startActivity, and a toast if the launch fails. Every handler logs an analytics event and
 * returns false.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

public final class CommunityScreen extends PreferenceScreenBase {
    /**
     * Passes a fixed key to the base class; buildScreen reads this.key to name the nested builder.
     */
    public CommunityScreen(LauncherInitializer lchInitializer) {
        super(lchInitializer, "KEY_SCREEN_COMMUNITY");
    }

    /**
     * Callers pass resource ids rather than resolved values: the drawable is loaded through
     * AppCompatResources and the color through DrawableHelper, both against the launcher's
     * context, and the two are combined into a FramedIconDrawable so every service logo gets the
     * same framed, tinted look.
     */
    public final Drawable createIcon(int iconResId, int colorResId) {
        // Resources resolve against the launcher's context, while the click handlers below use the
        // screen's own context field.
        Context context = this.launcher.context;
        // Reads the helper's shared field; the value itself is not used.
        Object helper = DrawableHelper.INSTANCE;
        Drawable iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconResId);
        return new FramedIconDrawable(context, iconDrawable, -1, DrawableHelper.getColor(context, colorResId), 1.5F);
    }

    @Override
    public String getScreenKey() {
        return "pref_screen_community";
    }

    @Override
    public PreferenceScreen buildScreen(LocationHost host, final PreferenceScreen.Builder receiver) {
        String key = this.key;
        // The new builder collects this page's rows; the receiver only gets the finished screen at
        // the end.
        PreferenceScreen.Builder builder = new PreferenceScreen.Builder(receiver.context, key);
        builder.titleRes = R.string.pref_category_community;
        builder.iconRes = R.drawable.ic_group_24dp;
        builder.persistent = false;
        BasePreference discordButton = new BasePreference("KEY_DISCORD");
        discordButton.titleRes = R.string.pref_discord;
        discordButton.summaryRes = R.string.pref_discord_summary_new;
        Drawable discordIcon = createIcon(R.drawable.ic_logo_discord_foreground_svg, R.color.discord);
        discordButton.icon = discordIcon;
        discordButton.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                // The tapped row's view serves both as the anchor passed to the intent
                // configurator and as the origin of the launch animation.
                View startView = vh.itemView;
                Context context = CommunityScreen.this.context;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.discord_link)));
                IntentConfigurator.configureIntent(intent, false, 1, startView);
                AnimationPresets presets = AnimationPresets.INSTANCE;
                Bundle viewOptions = presets.optionsFromView(startView);
                // When the row view yields no options, the default preset for the context is used
                // instead.
                Bundle options = viewOptions == null ? presets.defaultOptions(context) : viewOptions;
                // A device with no app for the link throws ActivityNotFoundException and gets the
                // not-available toast; any other failure shows the generic error toast with the
                // exception passed along, so the handler never throws from the launch.
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null);
                }

                // Logged after the try block, so the event is recorded whether or not the launch
                // succeeded.
                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_discord", null, 2);
                return false;
            }
        };
        // Rows appear in the order they are added: the services first, then share, the two
        // remotely gated rows, credits and press kit.
        builder.addPreference(discordButton);
        BasePreference twitterButton = new BasePreference("KEY_TWITTER");
        twitterButton.titleRes = R.string.pref_twitter;
        twitterButton.summaryRes = R.string.pref_twitter_summary;
        Drawable twitterIcon = createIcon(R.drawable.ic_logo_twitter_foreground, R.color.twitter);
        twitterButton.icon = twitterIcon;
        // Same launch flow as the Discord row; only the link resource, icon and analytics event
        // differ.
        twitterButton.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                View startView = vh.itemView;
                Context context = CommunityScreen.this.context;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.twitter_link)));
                IntentConfigurator.configureIntent(intent, false, 1, startView);
                AnimationPresets presets = AnimationPresets.INSTANCE;
                Bundle viewOptions = presets.optionsFromView(startView);
                Bundle options = viewOptions == null ? presets.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null);
                }

                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_twitter", null, 2);
                return false;
            }
        };

        builder.addPreference(twitterButton);

        BasePreference mediumButton = new BasePreference("KEY_MEDIUM");
        mediumButton.titleRes = R.string.pref_medium;
        mediumButton.summaryRes = R.string.pref_medium_summary;
        Drawable mediumIcon = createIcon(R.drawable.ic_logo_medium_foreground, R.color.medium);
        mediumButton.icon = mediumIcon;
        mediumButton.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                Context context = CommunityScreen.this.context;
                // Uses WebLinkOpener instead of the shared launch flow and has no try/catch here,
                // so exceptions from that call are not caught in this handler.
                WebLinkOpener.open(context, context.getString(R.string.medium_link));
                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_medium", null, 2);
                return false;
            }
        };
        builder.addPreference(mediumButton);

        BasePreference telegramButton = new BasePreference("KEY_TELEGRAM");
        telegramButton.titleRes = R.string.pref_telegram_group;
        telegramButton.summaryRes = R.string.pref_telegram_group_summary;
        Drawable telegramIcon = createIcon(R.drawable.ic_logo_telegram_foreground, R.color.telegram);
        telegramButton.icon = telegramIcon;
        // Same launch flow as the Discord row, with the discussion-group link.
        telegramButton.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                View startView = vh.itemView;
                Context context = CommunityScreen.this.context;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.telegram_discussion_group_link)));
                IntentConfigurator.configureIntent(intent, false, 1, startView);
                AnimationPresets presets = AnimationPresets.INSTANCE;
                Bundle viewOptions = presets.optionsFromView(startView);
                Bundle options = viewOptions == null ? presets.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null);
                }

                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_telegram", null, 2);
                return false;
            }
        };
        builder.addPreference(telegramButton);

        BasePreference redditButton = new BasePreference("KEY_REDDIT");
        redditButton.titleRes = R.string.pref_reddit;
        redditButton.summaryRes = R.string.pref_reddit_summary;
        Drawable redditIcon = createIcon(R.drawable.ic_logo_reddit_foreground_svg, R.color.reddit);
        redditButton.icon = redditIcon;
        // Same launch flow as the Discord row, with the Reddit link.
        redditButton.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                View startView = vh.itemView;
                Context context = CommunityScreen.this.context;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.reddit_link)));
                IntentConfigurator.configureIntent(intent, false, 1, startView);
                AnimationPresets presets = AnimationPresets.INSTANCE;
                Bundle viewOptions = presets.optionsFromView(startView);
                Bundle options = viewOptions == null ? presets.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
                } catch (Exception e) {
                    ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, e, null);
                }

                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_reddit", null, 2);
                return false;
            }
        };
        builder.addPreference(redditButton);

        BasePreference item = new BasePreference("KEY_SHARE_APP");
        // Unlike the service rows, the title is resolved to a string at build time and the icon is
        // given as a plain resource id without a tinted frame; the variable item is reused for
        // every later row.
        item.title = context.getString(R.string.pref_share);
        item.iconRes = R.drawable.ic_share_24dp;
        item.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                Context context = CommunityScreen.this.context;
                String appName = context.getString(R.string.app_name_untranslated);
                // The subject is the app name alone; the text is the app name and the store link
                // joined through the concatenation_newline format.
                Intent intent = (new Intent("android.intent.action.SEND")).setType("text/plain").putExtra("android.intent.extra.SUBJECT", appName).putExtra("android.intent.extra.TEXT", context.getString(R.string.concatenation_newline, appName, context.getString(R.string.play_store_link)));

                try {
                    // Wrapping the send intent in a chooser lets the user pick the target app on
                    // each share.
                    Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.pref_share));
                    shareIntent.addFlags(268484608);
                    context.startActivity(shareIntent, AnimationPresets.INSTANCE.defaultOptions(context));
                } catch (ActivityNotFoundException e) {
                    // Shows the generic error text and reports the exception, unlike the link
                    // rows, which show the not-available message.
                    Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                    ErrorReporter.report$default(e, null, 2);
                }

                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_share", null, 2);
                return false;
            }
        };

        builder.addPreference(item);

        // The row is hidden only when the remote flag is exactly Boolean.FALSE; for example, a
        // flag of TRUE or null keeps it, because neither equals FALSE.
        boolean showRatePreference = !Intrinsics.areEqual(AppComponent.lookup(RemoteConfig.class).getFlag("show_rate_button"), Boolean.FALSE);
        if (showRatePreference) {

            item = new BasePreference("KEY_RATE");
            item.title = context.getString(R.string.pref_rate);
            item.iconRes = R.drawable.ic_star;
            item.clickHandler = new BasePreference.ClickHandler() {
                @Override
                public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                    View startView = vh.itemView;
                    // On a false result from tryRate the not-available toast is shown; the event
                    // is logged either way.
                    if (!CommunityScreen.this.launcher.rateHelper.tryRate(startView)) {
                        Context context = CommunityScreen.this.context;
                        ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
                    }

                    AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_rate", null, 2);
                    return false;
                }
            };

            builder.addPreference(item);
        }

        // Same rule as the rate row: only an explicit FALSE flag hides the contact row.
        boolean showContactPreference = !Intrinsics.areEqual(AppComponent.lookup(RemoteConfig.class).getFlag("show_contact_via_mail_button"), Boolean.FALSE);
        if (showContactPreference) {

            item = new BasePreference("KEY_CONTACT_VIA_MAIL");
            item.title = context.getString(R.string.pref_contact_us);
            item.iconRes = R.drawable.ic_mail_outline_white_24dp;
            item.clickHandler = new BasePreference.ClickHandler() {
                @Override
                public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                    MailComposer composer = MailComposer.INSTANCE;
                    Context context = CommunityScreen.this.context;
                    // The subject is the mail_subject format filled with a fixed literal, the body
                    // is empty and the last argument is null.
                    composer.compose(context, context.getString(R.string.mail_subject, "1.5.5"), "", null);
                    AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_contact_via_mail", null, 2);
                    return false;
                }
            };
            builder.addPreference(item);
        }

        item = new BasePreference("KEY_CREDITS");
        item.title = context.getString(R.string.pref_credits);
        item.iconRes = R.drawable.ic_theaters_24dp;
        item.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                // Logged before navigating, unlike the other rows, so the event is recorded even
                // if navigation throws.
                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_credits", null, 2);
                LauncherInitializer launcher = CommunityScreen.this.launcher;
                launcher.launcherController.navigate(new CreditsScreen(launcher));
                // Closes this page after handing off to the credits screen.
                CommunityScreen.this.closeScreen();
                return false;
            }
        };
        builder.addPreference(item);

        item = new BasePreference("KEY_PRESS_KIT");
        item.title = context.getString(R.string.pref_press_kit);
        item.iconRes = R.drawable.ic_sticky_note_2_24dp;
        item.clickHandler = new BasePreference.ClickHandler() {
            @Override
            public final boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder vh) {
                // The page address is a literal here, not a string resource as for the other
                // links.
                WebLinkOpener.open(CommunityScreen.this.context, "https://help.vendor.example/article/83-press-kit");
                AnalyticsLogger.logEvent$default(CommunityScreen.this.launcher.analytics, "pref_press_kit", null, 2);
                return false;
            }
        };
        builder.addPreference(item);

        // Built only after every row is added; the screen is then attached to the receiver and
        // also returned to the caller.
        PreferenceScreen screen = builder.build();
        receiver.addPreference(screen);
        return screen;
    }
}
