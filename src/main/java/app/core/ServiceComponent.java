package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Binds this instance into the container's root scope, then resolves each collaborator field from
 * the container.
 */
public class ServiceComponent extends AppComponent {
    
    public final FontManager eventBus;
    public final ThreadPool threadPool;
    public final UsageTracker preferences;
    public final Logger2 logger;
    public NotificationDotsController session;
    public final ListenerRegistry scheduler;
    public final LauncherUpdater configLoader;
    public final HomePromotion navigator;
    public final WorkspaceModel resultCache;

    public ServiceComponent() {
        j6obKKnCzitMz container = KoinAccess.requireKoin(this);
        EmptyTypeList noExtraTypes = EmptyTypeList.INSTANCE;
        List singletonList = Collections.singletonList(KClassImpl2.of(ServiceComponent.class));
        ScopeHandle rootScope = container.factory.root;
        // The extra type list is empty, so this holds only this class and the loop below adds one
        // more key for it.
        List boundTypes = ListUtils.plus(singletonList, noExtraTypes);
        // Registers this instance in the root scope under its own type and each secondary type.
        synchronized (rootScope) {
            InstanceTable instances = rootScope.owner.instances;
            ScopeQualifier scopeQualifier = rootScope.qualifier;
            InstanceSupplier supplier = new InstanceSupplier(this);
            ClassRef ownType;
            BindingDefinition definition = new BindingDefinition<>(scopeQualifier, ownType = KClassImpl2.of(ServiceComponent.class), null, supplier, 3, boundTypes);
            BindingFactory factory = new BindingFactory<>(definition);
            InstanceTable.register(instances, true, kotlin.io.lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(ownType, null, scopeQualifier), factory, false, 8);
            for (Object type : definition.secondaryTypes) {
                InstanceTable.register(instances, true, kotlin.io.lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl((ClassRef) type, definition.qualifier, definition.scopeQualifier), factory, false, 8);
            }
        }
        // Each lookup uses this object's own scope when it is a ComponentOwner, else the root
        // scope. If any lookup throws, construction fails and no instance results. session is the
        // only field left non-final, so it can be reassigned later.
        session = (NotificationDotsController) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(NotificationDotsController.class), null, null);
        this.navigator = (HomePromotion) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(HomePromotion.class), null, null);
        this.threadPool = (ThreadPool) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(ThreadPool.class), null, null);
        this.eventBus = (FontManager) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(FontManager.class), null, null);
        this.resultCache = (WorkspaceModel) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(WorkspaceModel.class), null, null);
        this.scheduler = (ListenerRegistry) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(ListenerRegistry.class), null, null);
        this.logger = (Logger2) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(Logger2.class), null, null);
        this.configLoader = (LauncherUpdater) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(LauncherUpdater.class), null, null);
        this.preferences = (UsageTracker) (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(UsageTracker.class), null, null);
        (this instanceof ComponentOwner ? ((ComponentOwner) this).getScope() : KoinAccess.requireKoin(this).factory.root).get(KClassImpl2.of(Registry.class), null, null);
    }
}
