package app.core;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Base of the launcher component: an app component (context, preferences, dialogs, database and an
 * app-long coroutine scope) plus the launcher-wide services its users read. Everything is taken
 * from the running Koin when the component is built, so the launcher state must already be
 * declared there (AppInitializer declares it before it builds the LauncherInitializer).
 */
public abstract class BaseInitializer extends AppComponent {
    /** Holds the home lifecycle callbacks. */
    public final FontRegistry application;
    public final SharedPreferences sharedPreferences;
    public final Database appDatabase;
    /** Feature flags and the promotion consumers registered for them. */
    public final HomePromotion flags;
    public final UsageAnalyticsManager usageAnalytics;
    public final AnalyticsLogger analyticsLogger;
    /** The same logger under the name the settings pages use. */
    public final AnalyticsLogger analytics;
    public final HostScope hostScope;
    public final LauncherUpdater launcherUpdater;
    public final WorkspaceModel workspace;
    public final WorkspaceModel workspaceModel;
    public final NotificationDotsController notificationDots;
    /** The feature flags under the name the at-a-glance manager uses. */
    public final HomePromotion featureFlags;
    /** The device's user profiles and their serial numbers. */
    public final UserCache userProfiles = lookup(UserCache.class);
    /** Counts the starts; AppInitializer calls track() once per start. */
    public final StartupTracker startupTracker;

    /** The backend sign-in session; its token lives in the app preferences. */
    public UserSession getUserSession() {
        return new UserSession(this.preferences);
    }

    /** The backend client (a Koin singleton), looked up when first needed. */
    public HttpClient getHttpClient() {
        return lookup(HttpClient.class);
    }

    protected BaseInitializer() {
        super();
        this.application = this.homeRestarter;
        this.sharedPreferences = this.preferences;
        this.appDatabase = this.database;
        this.flags = lookup(HomePromotion.class);
        this.usageAnalytics = lookup(UsageAnalyticsManager.class);
        this.analyticsLogger = lookup(AnalyticsLogger.class);
        this.analytics = this.analyticsLogger;
        this.hostScope = lookup(HostScope.class);
        this.launcherUpdater = lookup(LauncherUpdater.class);
        this.workspace = lookup(WorkspaceModel.class);
        this.workspaceModel = this.workspace;
        this.notificationDots = lookup(NotificationDotsController.class);
        this.featureFlags = this.flags;
        this.startupTracker = new StartupTracker(this.preferences, this.analyticsLogger);
    }
}
