package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app-wide component: the application context, the shared preferences, the preference store
 * and the home restarter, plus a coroutine scope that lives as long as the app (a supervisor job on
 * the main thread, so one failed child does not cancel the others). Koin builds one from its four
 * parts; the launcher and service components build theirs from Koin. Collaborators that are
 * themselves built from this component (scheduler, pages, wallpaper theme...) are looked up on each use.
 */
public class AppComponent implements CoroutineScope, KoinComponent {
    public final Context context;
    public final SharedPreferences preferences;
    /** The same preferences; callers use both names. */
    public final SharedPreferences prefs;
    public final PreferenceStore store;
    /** One object serves as font registry, home restarter and holder of the home lifecycle callbacks. */
    public final HomeRestarter homeRestarter;
    public final FontRegistry serviceComponent;
    public final DialogManager dialogManager;
    public final Database database;
    /** The remote flags the updater reads (min_version, blacklisted_versions, external_download_link). */
    public final PreferenceStore remoteConfig;
    /** The queue of suggestion cards the home list shows. */
    public final WorkScheduler eventBus;
    public final FollowUpPrompter followUpPrompter;
    /** Accepts shortcut pin requests and brings the pinned shortcut into the home model. */
    public final PinRequestHandler pinHandler;
    /** The home screen's visible sessions. */
    public final SessionTracking sessionTracker = new SessionTracking();
    /** The usage table (screen on and off rows), looked up in Koin on each get(). */
    public final java.util.function.Supplier<UsageRepository> usageRepositoryProvider = () -> lookup(UsageRepository.class);
    private final CoroutineContext coroutineContext =
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    public AppComponent(FontRegistry fontRegistry, Context context, SharedPreferences preferences, PreferenceStore store) {
        this.homeRestarter = (HomeRestarter) fontRegistry;
        this.serviceComponent = fontRegistry;
        this.context = context;
        this.preferences = preferences;
        this.prefs = preferences;
        this.store = store;
        this.dialogManager = lookup(DialogManager.class);
        this.dialogs = this.dialogManager;
        this.database = lookup(Database.class);
        this.remoteConfig = store;
        this.eventBus = lookup(WorkScheduler.class);
        this.followUpPrompter = new FollowUpPrompter(this);
        this.pinHandler = new PinRequestHandler(this);
    }

    /** Takes its four parts from the running Koin. */
    public AppComponent() {
        this(lookup(FontRegistry.class), lookup(Context.class), lookup(SharedPreferences.class),
                lookup(PreferenceStore.class));
    }

    static <T> T lookup(Class<T> type) {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public UsageTracker getUsageTracker() {
        return UsageTracker.INSTANCE;
    }

    public ListenerRegistry getScheduler() {
        return lookup(ListenerRegistry.class);
    }

    /** The home activity's event bus and lifecycle callbacks (the home restarter). */
    public FontRegistry getHomeModel() {
        return homeRestarter;
    }

    /** The launcher's screen controller: the active screen and the moves between screens. */
    public ScreenController getPages() {
        return lookup(ScreenController.class);
    }

    /** The wallpaper-dependent theme. */
    public ThemeManager getWallpaper() {
        return lookup(ThemeManager.class);
    }

    /** The same wallpaper theme, under the name the purchase screen uses. */
    public ThemeManager getThemes() { return getWallpaper(); }

    public ProManager getProManager() {
        return lookup(ProManager.class);
    }

    public WidgetManager getWidgetManager() {
        return lookup(WidgetManager.class);
    }

    /** The clock that keeps the current time-zone offset (ActivityEntity stamps rows with it). */
    public DateTimeTicker timeZoneInfo() { return lookup(DateTimeTicker.class); }

    /** The icon settings and drawing: chosen shape, profile badges, icon bitmaps. */
    public CachedIcon getIconCache() { return iconCache; }

    /** The device's user profiles and their serial numbers. */
    public UserCache getUserCache() { return labelResolver; }

    /** The same dialog manager (a Koin singleton); callers use both names. */
    public final DialogManager dialogs;
    /** The icon shape and bitmap settings. */
    public final CachedIcon iconCache = lookup(CachedIcon.class);
    /** Badges the labels of items from another user profile. */
    public final UserCache labelResolver = lookup(UserCache.class);

    /**
     * The fonts of the text views and buttons. FontSettings is built from this component, so it
     * sets itself here when Koin builds it (LauncherApplication.getAppComponent makes sure it is).
     */
    public volatile FontSettings fontProvider;

    private HostPendingCount pendingCount;

    /** The widget items' shared host state (one per component). */
    public synchronized HostPendingCount getPendingCount() {
        if (pendingCount == null) pendingCount = new HostPendingCount(context);
        return pendingCount;
    }
}
