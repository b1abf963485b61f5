package app.core;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.InstanceRegistry;
import org.koin.core.scope.Scope;

/**
 * Registers itself in the root scope, resolves its collaborators, then wires up the launcher
 * controller. Everything runs in the constructor, so collaborators must already be resolvable when
 * it is built.
 */
public final class LauncherInitializer extends BaseInitializer {

    public AtAGlanceManager homeSettings;
    public FabTintHelper iconCache;

    public ScreenController launcherController;
    public final KustomVariableBroadcaster widgetHost;
    public SelectionTracker iconPackManager;
    public Repository wallpaperManager;
    public final DragController dragController;
    public final LockScreenSupport searchProvider;
    /** The home page's model: favourites, widget slot and FAB actions (the home hosts listen to it). */
    public final HomeModel model = new HomeModel();
    /** The same home model, where an item's list or slot is looked up (find). */
    public final HomeModel itemStore = model;
    /** The media cards' shared parts (their colours follow the wallpaper). */
    public final MediaHub mediaHub = new MediaHub(this);
    public final ThemeManager themeManager;
    /** The home scrollbar's sections and whether it shows (HomeActivity observes both). */
    public final ScrollbarStyle styleSettings = new ScrollbarStyle(preferences);
    /** The objects bound to the showing home activity (HomeActivity clears them on create). */
    public final ReferenceTracker referenceTracker = new ReferenceTracker();
    /** The FAB state and background tint HomeActivity observes; built once the FAB tint is resolved. */
    public final BackgroundState backgroundState;
    /** The Tasker plug-in's profile edits. */
    public final TaskerIntegration taskerIntegration = new TaskerIntegration(this);
    /** The wallpaper theme under the name the home activity reads (mode, update). */
    public ThemeManager getDisplaySettings() {
        return themeManager;
    }

    /** Where the screen controller hears item and screen events; the showing screens observe it. */
    public final ScreenHub screenHub = new ScreenHub();
    /** What a long press on the large FAB (or Ctrl+A) opens. */
    public final QuickActions quickActions = new QuickActions(this);
    /** The usage analytics under the name the debug dump loads the usage records from. */
    public final UsageAnalyticsManager usageRepository = usageAnalytics;
    /** The home list's adapter (the screen controller's). */
    public final ItemAdapter listUpdater;

    /** The quick reply left unsent (the reply popup saves and restores it). */
    public final DraftStore draftStore = new DraftStore();
    /** Opens the app's store page for rating (the community settings). */
    public final RateHelper rateHelper = new RateHelper(context);

    /** The pop-up window showing on the home screen, if any. */
    public final PopupTracker popups = new PopupTracker();
    /** Feature flags and the pro offer (the options sheet's promotion). */
    public final HomePromotion promotion = flags;
    /** The item lists the options sheet changes: favourites, hidden apps, suggestions, media cards. */
    public final ListStore listStore = new ListStore(preferences);
    /** Puts the favourites list into the home page's favourites (after the options sheet changes it). */
    public final FavoritesRefresher refresher = new FavoritesRefresher(this);
    /** Runs work on the main thread after the current event (the options sheet's pin tasks). */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Whether the home page shows its most used apps (the features page switches it). */
    public final MostUsedTracker mostUsedTracker = new MostUsedTracker(this);
    /** What a LAUNCHER intent to the home activity does. */
    public final LauncherIntents launcherIntents = new LauncherIntents(launcherUpdater);
    /** Where the add-shortcut page finds what it offers. */
    public final ShortcutProviders providers = new ShortcutProviders(this);
    /** The installed apps, where the add-shortcut page looks up the app of each group. */
    public final WorkspaceModel itemIndex = workspace;

    /** The palette the home screen is drawn with now (the wallpaper's; a dark one until that is read). */
    public ColorSwatch getStyle() {
        WallpaperPaletteLoader.WallpaperTheme theme = themeManager.colors.getValue();
        return theme != null ? theme.getPalette() : new ColorSwatch(0xFF202020, 0xFF404040, 0xFFFFFFFF);
    }

    public LauncherInitializer() {
        // Register this instance in the root scope under its own type so it can be injected elsewhere.
        Koin container = KoinComponent.DefaultImpls.getKoin(this);
        List noExtraTypes = CollectionsKt.emptyList();
        List primaryTypes = Collections.singletonList(Reflection.getOrCreateKotlinClass(LauncherInitializer.class));
        Scope rootScope = container.getScopeRegistry().getRootScope();
        List secondaryTypes = CollectionsKt.plus((Collection) primaryTypes, (Iterable) noExtraTypes);
        // Locking the root scope means the definition and all its type keys are registered as one
        // step for any code that synchronizes on the same scope.
        synchronized (rootScope) {
            InstanceRegistry registry = rootScope.get_koin().getInstanceRegistry();
            Qualifier scopeQualifier = rootScope.getScopeQualifier();
            InstanceProvider provider = new InstanceProvider(this);
            KClass type = Reflection.getOrCreateKotlinClass(LauncherInitializer.class);
            BeanDefinition definition = new BeanDefinition<>(scopeQualifier, type, null, provider, Kind.Scoped, secondaryTypes);
            SingleInstanceFactory factory = new SingleInstanceFactory<>(definition);
            // The same factory goes under every key, so every lookup returns this one instance.
            registry.saveMapping(true,
                    BeanDefinitionKt.indexKey(type, null, scopeQualifier), factory, true);
            // secondaryTypes here holds only LauncherInitializer, so this loop registers that same
            // type key a second time with the same factory.
            Iterator iterator = definition.getSecondaryTypes().iterator();
            while (iterator.hasNext()) {
                registry.saveMapping(true,
                        BeanDefinitionKt.indexKey((KClass) iterator.next(),
                                definition.getQualifier(), definition.getScopeQualifier()), factory, true);
            }
        }
        // Resolve dependencies from the component's own scope when it has one, otherwise from the root scope.
        boolean scoped = (Object) this instanceof KoinScopeComponent;
        // Self-registration comes first, so anything resolved here that looks up
        // LauncherInitializer finds this instance.
        this.homeSettings = (AtAGlanceManager) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AtAGlanceManager.class), null, null);
        this.iconCache = (FabTintHelper) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FabTintHelper.class), null, null);
        this.launcherController = (ScreenController) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScreenController.class), null, null);
        this.widgetHost = (KustomVariableBroadcaster) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(KustomVariableBroadcaster.class), null, null);
        this.iconPackManager = (SelectionTracker) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SelectionTracker.class), null, null);
        this.wallpaperManager = (Repository) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Repository.class), null, null);
        this.dragController = (DragController) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DragController.class), null, null);
        this.searchProvider = (LockScreenSupport) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(LockScreenSupport.class), null, null);
        this.themeManager = (ThemeManager) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ThemeManager.class), null, null);
        this.backgroundState = new BackgroundState(this.iconCache);
        this.listUpdater = this.launcherController.listUpdater;
        // The controller must be resolved above before this wiring runs.
        ScreenController launcherController = this.launcherController;
        // activeScreen is attached before screen is built. getScreen() then feeds the search
        // panel, so these three steps must stay in this order.
        launcherController.activeScreen = new DefaultFabHost(launcherController.host, null);
        launcherController.getActiveScreen().attach();
        launcherController.screen = new DesktopScreen(launcherController.host, launcherController.listUpdater);
        launcherController.itemAdapter = new SearchPanelController(launcherController.host, launcherController.getScreen());
        HomeActivityLifecycleCallbacks lifecycleCallbacks = launcherController.host.application.lifecycleCallbacks;
        // The contains check stops the controller from being added twice, so one stop event is
        // never delivered to it twice.
        if (!lifecycleCallbacks.stopListeners.contains(launcherController)) {
            lifecycleCallbacks.stopListeners.add(launcherController);
        }
        this.widgetManager = lookup(dralalio.launcher.widget.WidgetManager.class);
        // The home page's favourites start as the kept favourites list.
        this.refresher.refresh();
        // The widget slot starts as the stored home widget (the pop-up's widgets carry flag 128).
        for (ResizableWidgetHost widget : workspace.getAppWidgets()) {
            if (!widget.hasFlag(128)) {
                model.widgetSlot.setItem(widget);
                break;
            }
        }
    }

    /** The home widgets (resolved once this instance is registered). */
    public final dralalio.launcher.widget.WidgetManager widgetManager;
}
