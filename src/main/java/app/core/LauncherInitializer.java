package app.core;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself in the root scope, resolves its collaborators, then wires up the launcher
 * controller. Everything runs in the constructor, so collaborators must already be resolvable when
 * it is built.
 */
public final class LauncherInitializer extends BaseInitializer {

    public AtAGlanceManager homeSettings;
    public FabTintHelper iconCache;

    public LauncherController launcherController;
    public final KustomVariableBroadcaster widgetHost;
    public SelectionTracker iconPackManager;
    public Repository wallpaperManager;
    public final DragController dragController;
    public final LockScreenSupport searchProvider;
    public final ThemeManager themeManager;

    public LauncherInitializer() {
        // Register this instance in the root scope under its own type so it can be injected elsewhere.
        DiContainer container = DiComponent$Defaults.getContainer(this);
        EmptyTypeList noExtraTypes = EmptyTypeList.INSTANCE;
        List primaryTypes = Collections.singletonList(ClassRefs.of(LauncherInitializer.class));
        DiScope rootScope = container.scopeRegistry.rootScope;
        List secondaryTypes = CollectionHelpers.concat(primaryTypes, noExtraTypes);
        // Locking the root scope means the definition and all its type keys are registered as one
        // step for any code that synchronizes on the same scope.
        synchronized (rootScope) {
            InstanceRegistry registry = rootScope.container.instanceRegistry;
            ScopeQualifier scopeQualifier = rootScope.scopeQualifier;
            InstanceProvider provider = new InstanceProvider(this);
            ClassRef type = ClassRefs.of(LauncherInitializer.class);
            Definition definition = new Definition<>(scopeQualifier, type, null, provider, 3, secondaryTypes);
            SingletonFactory factory = new SingletonFactory<>(definition);
            // The same factory goes under every key, so every lookup returns this one instance.
            InstanceRegistry.register(registry, true,
                    kotlin.io.lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(type, null, scopeQualifier), factory, false, 8);
            // secondaryTypes here holds only LauncherInitializer, so this loop registers that same
            // type key a second time with the same factory.
            Iterator iterator = definition.secondaryTypes.iterator();
            while (iterator.hasNext()) {
                InstanceRegistry.register(registry, true,
                        kotlin.io.lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl((ClassRef) iterator.next(),
                                definition.qualifier, definition.scopeQualifier), factory, false, 8);
            }
        }
        // Resolve dependencies from the component's own scope when it has one, otherwise from the root scope.
        boolean scoped = (Object) this instanceof ScopedComponent;
        // Self-registration comes first, so anything resolved here that looks up
        // LauncherInitializer finds this instance.
        this.homeSettings = (AtAGlanceManager) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(AtAGlanceManager.class), null, null);
        this.iconCache = (FabTintHelper) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(FabTintHelper.class), null, null);
        this.launcherController = (LauncherController) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(LauncherController.class), null, null);
        this.widgetHost = (KustomVariableBroadcaster) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(KustomVariableBroadcaster.class), null, null);
        this.iconPackManager = (SelectionTracker) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(SelectionTracker.class), null, null);
        this.wallpaperManager = (Repository) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(Repository.class), null, null);
        this.dragController = (DragController) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(DragController.class), null, null);
        this.searchProvider = (LockScreenSupport) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(LockScreenSupport.class), null, null);
        this.themeManager = (ThemeManager) (scoped ? ((ScopedComponent) (Object) this).getScope()
                : DiComponent$Defaults.getContainer(this).scopeRegistry.rootScope)
                .get(ClassRefs.of(ThemeManager.class), null, null);
        // The controller must be resolved above before this wiring runs.
        LauncherController launcherController = this.launcherController;
        // activeScreen is attached before screen is built. getScreen() then feeds the search
        // panel, so these three steps must stay in this order.
        launcherController.activeScreen = new ScreenTracker(launcherController.host);
        launcherController.getActiveScreen().attach();
        launcherController.screen = new HomeScreen(launcherController.host, launcherController.listUpdater);
        launcherController.itemAdapter = new SearchPanelController(launcherController.host, launcherController.getScreen());
        HomeActivityLifecycleCallbacks lifecycleCallbacks = launcherController.host.application.lifecycleCallbacks;
        // The contains check stops the controller from being added twice, so one stop event is
        // never delivered to it twice.
        if (!lifecycleCallbacks.stopListeners.contains(launcherController)) {
            lifecycleCallbacks.stopListeners.add(launcherController);
        }
    }
}
