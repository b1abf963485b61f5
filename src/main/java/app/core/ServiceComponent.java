/*
 * Registers the new instance in Koin's root scope as a scoped definition that returns this object,
 * then resolves its collaborators from Koin into fields. Registration comes first, inside a lock
 * on the root scope. Any later lookup of ServiceComponent from that scope therefore yields this
 * instance until another mapping replaces it. Every collaborator is fetched with the same scope
 * choice, and the initializers for settings and userRegistry run before the constructor body.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.InstanceRegistry;
import org.koin.core.scope.Scope;

import java.util.Collections;
import java.util.List;

public class ServiceComponent extends AppComponent {
    
    /**
     * Each final field below is filled once in the constructor by resolving its declared type from
     * Koin, whatever the field's name; for example, eventBus holds the WorkScheduler.
     */
    public final WorkScheduler eventBus;
    public final ThreadPool threadPool;
    public final UsageTracker preferences;
    public final ThemeManager logger;
    public NotificationDotsController session;
    public final ListenerRegistry scheduler;
    public final LauncherUpdater configLoader;
    public final HomePromotion navigator;
    public final WorkspaceModel resultCache;
    /** Where widgets go (the pop-up widget's slot). */
    public final WidgetSettings settings = new WidgetSettings();
    /** The device's user profiles (AppInfoLoader takes their quiet-mode state). */
    public final UserCache userRegistry = lookup(UserCache.class);

    /**
     * Java runs the settings and userRegistry initializers before this body, so the UserCache
     * lookup happens before this instance is registered in Koin.
     */
    public ServiceComponent() {
        // Throws if Koin has not been started, since GlobalContext.get needs a running Koin
        // application.
        Koin container = GlobalContext.INSTANCE.get();
        List noExtraTypes = CollectionsKt.emptyList();
        List singletonList = Collections.singletonList(Reflection.getOrCreateKotlinClass(ServiceComponent.class));
        Scope rootScope = container.getScopeRegistry().getRootScope();
        // The extra list is empty, so boundTypes holds just the ServiceComponent class; it becomes
        // the definition's secondary types.
        List boundTypes = CollectionsKt.plus((java.util.Collection) singletonList, (Iterable) noExtraTypes);
        // Registers this instance in the root scope under its own type and each secondary type.
        synchronized (rootScope) {
            InstanceRegistry instances = rootScope.get_koin().getInstanceRegistry();
            Qualifier scopeQualifier = rootScope.getScopeQualifier();
            // Ignores scope and parameters and returns the object under construction.
            Function2<Scope, ParametersHolder, ServiceComponent> supplier = (scope, parameters) -> this;
            KClass ownType;
            BeanDefinition definition = new BeanDefinition<>(scopeQualifier, ownType = Reflection.getOrCreateKotlinClass(ServiceComponent.class), null, supplier, Kind.Scoped, boundTypes);
            // SingleInstanceFactory keeps the value it creates, so later gets reuse that same
            // object.
            SingleInstanceFactory factory = new SingleInstanceFactory<>(definition);
            // The first argument allows overriding, so an existing mapping under this key is
            // replaced instead of raising an error.
            instances.saveMapping(true, BeanDefinitionKt.indexKey(ownType, null, scopeQualifier), factory, true);
            // With ServiceComponent as the only secondary type and a null qualifier, this runs
            // once and writes the same key as the line above, with the same factory.
            for (Object type : definition.getSecondaryTypes()) {
                instances.saveMapping(true, BeanDefinitionKt.indexKey((KClass) type, definition.getQualifier(), definition.getScopeQualifier()), factory, true);
            }
        }
        // Each lookup uses this object's own scope when it is a KoinScopeComponent, else the root
        // scope. If any lookup throws, construction fails and no instance results. session is the
        // only field left non-final, so it can be reassigned later.
        session = (NotificationDotsController) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null);
        // Registration has already finished, so a collaborator whose definition asks Koin for
        // ServiceComponent receives this object while the fields below are still unset.
        this.navigator = (HomePromotion) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(HomePromotion.class), null, null);
        this.threadPool = (ThreadPool) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ThreadPool.class), null, null);
        this.eventBus = (WorkScheduler) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WorkScheduler.class), null, null);
        this.resultCache = (WorkspaceModel) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WorkspaceModel.class), null, null);
        this.scheduler = (ListenerRegistry) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ListenerRegistry.class), null, null);
        this.logger = (ThemeManager) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ThemeManager.class), null, null);
        this.configLoader = (LauncherUpdater) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LauncherUpdater.class), null, null);
        // The Registry lookup that follows discards its result; only the resolution itself takes
        // effect, and if it fails, construction fails too.
        this.preferences = (UsageTracker) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(UsageTracker.class), null, null);
        (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Registry.class), null, null);
    }
}
