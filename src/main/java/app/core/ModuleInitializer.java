/*
 * Builds the dependency graph of a Koin module: ModuleHolder's static initializer hands INSTANCE
 * to ModuleDSLKt.module, which creates a Module and calls invoke on it once, so every definition
 * here lands in the single shared MODULE. invoke first writes one block per bound type, each
 * pairing a root-scope BeanDefinition with a provider singleton and saving it under a key built
 * from that type. It then registers further singletons through the private single helper, whose
 * lambdas read their own dependencies from the Scope. Registration runs now, but no provider or
 * lambda runs until Koin resolves its type, so the order of the blocks does not limit which types
 * a lambda may ask for.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.purchase.BillingManager;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.TouchRegions;
import dralalio.launcher.widget.WidgetManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

/**
 * Stateless singleton action that fills a Module with its bindings. INSTANCE is the object
 * ModuleHolder passes to ModuleDSLKt.module, so edits here change what ModuleHolder.MODULE
 * holds.
 */
public final class ModuleInitializer extends Lambda implements Function1 {
    /**
     * Holds no fields, so one shared instance can serve every call; ModuleHolder reads this field
     * during its own class initialization, so this class initializes first.
     */
    public static final ModuleInitializer INSTANCE = new ModuleInitializer();

    /**
     * Public and argument-free, although callers in this code go through INSTANCE rather than
     * building new ones.
     */
    public ModuleInitializer() {
        // Declares an arity of one to Kotlin's Lambda base, matching Function1, whose invoke takes
        // the single Module argument.
        super(1);
    }

    // Registers every dependency definition of the module; bindings are only kept while the module is enabled.
    @Override
    public Object invoke(Object obj) {
        // The argument must be a Module; any other type fails here with ClassCastException
        // before a binding is made. A null argument passes the cast and fails no later than the
        // first module.saveMapping() call.
        Module module = (Module) obj;
        {
            // This first binding is appended whether or not the module is enabled, unlike every
            // later block that checks get_createdAtStart().
            ContextFactory factory = ContextFactory.INSTANCE;
            // Every definition follows this shape: the root scope qualifier, the Kotlin class of the
            // bound type as key, null, the provider singleton, a Kind and no secondary types. The
            // Kind is Singleton everywhere except the SettingsLink and CoroutineScope definitions,
            // which are Factory.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ContextHolder.class), null, factory, Kind.Singleton, CollectionsKt.emptyList());
            // A SingleInstanceFactory is Koin's singleton holder: it runs the provider on the
            // first resolution and hands the same object back on later ones, so ContextHolder is
            // created at most once per Koin container.
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            // The index key is derived from the primary type, the null qualifier and the root
            // scope qualifier, so equal inputs give an equal key; two definitions for one class in
            // the root scope, with no qualifier, would compete for the same key in the module's
            // mappings.
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            // Blocks append in the order written, so getEagerInstances() lists the bindings in this order.
            // This method makes no duplicate check of its own, so a second block for an already
            // bound class adds a second entry.
            module.getEagerInstances().add(binding);
        }
        {
            // From here on each binding is added only when get_createdAtStart() is true. The flag is read
            // again in every block rather than once, so each add depends on its value at that
            // point.
            DatabaseFactory databaseFactory = DatabaseFactory.INSTANCE;
            // Database is imported from dralalio.launcher.savesystem. The bound types with no
            // import, such as ContextService or PreferenceStore, resolve to app.core.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Database.class), null, databaseFactory, Kind.Singleton, CollectionsKt.emptyList());
            // Same singleton wrapping as the ContextHolder block; the Database built here is also
            // the object WidgetBindingContext calls widgetDao() on further down.
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            // Keyed by dralalio.launcher.savesystem.Database, so a lookup by a different Database
            // class, even one with the same simple name, would not find this binding.
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            // get_createdAtStart() returns the flag the Module was created with. ModuleHolder
            // passes false as the first argument of module, which is that flag in Koin's DSL, so
            // for MODULE this test is false and Database is built lazily, on first resolution,
            // rather than when Koin starts.
            if (module.get_createdAtStart()) {
                // Only reached when the module was created with the flag set; the binding is
                // already saved by then, so skipping this add never hides the type, it only delays
                // its creation.
                module.getEagerInstances().add(binding);
            }
        }
        {
            // PreferencesProvider answers lookups of Android's SharedPreferences class itself, so
            // any code resolving that platform type from this container receives the one instance
            // this provider builds.
            PreferencesProvider preferencesProvider = PreferencesProvider.INSTANCE;
            // Keyed by the platform's android.content.SharedPreferences, imported above, rather
            // than by a type of this package.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, preferencesProvider, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // BuilderValueFunction is the provider for PreferenceStore; the local's name matches
            // neither the class nor the bound type.
            BuilderValueFunction preferenceStoreFactory = BuilderValueFunction.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, preferenceStoreFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ThemeFactory builds the single ThemeManager.
            ThemeFactory themeFactory = ThemeFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ThemeManager.class), null, themeFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // BlockerFactory supplies the kotlinx.serialization Json instance; the class is
            // written with its full package, so no import of Json is needed and no same-named type
            // in app.core is involved.
            BlockerFactory blockerFactory = BlockerFactory.INSTANCE;
            // Every class that resolves Json from this container shares this one configured
            // instance, because the kind is Singleton.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), null, blockerFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // NetworkFactory provides HttpClient, a separate key from okhttp3.OkHttpClient bound
            // by HttpFactory further down; resolving one never yields the other.
            NetworkFactory networkFactory = NetworkFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HttpClient.class), null, networkFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // PairCombiner is the provider for HomeRestarter.
            PairCombiner pairCombiner = PairCombiner.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HomeRestarter.class), null, pairCombiner, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // PermissionFactory builds the single PermissionChecker.
            PermissionFactory permissionFactory = PermissionFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, permissionFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // JobFactory builds WorkScheduler. The TutorialManager singleton further down is
            // answered by resolving this same key, so both lookups reach the one object JobFactory
            // creates.
            JobFactory jobFactory = JobFactory.INSTANCE;
            // Created once: a first lookup of TutorialManager triggers this provider if
            // WorkScheduler has not yet been resolved, and later lookups of either key reuse the
            // instance.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WorkScheduler.class), null, jobFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // DialogFactory provides the DialogManager instance.
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            // DialogManager comes from dralalio.launcher.dialog, so this binding is keyed by that
            // class and not by a same-named type in app.core.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DialogManager.class), null, dialogFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // AppComponentFactory2 is the provider for AppComponent; AppComponentFactory, a
            // different class, supplies LockScreenSupport further down.
            AppComponentFactory2 appComponentFactory = AppComponentFactory2.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AppComponent.class), null, appComponentFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // AnalyticsFactory builds the single AnalyticsLogger.
            AnalyticsFactory analyticsFactory = AnalyticsFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, analyticsFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // UserFactory builds UserCache, one of the four values passed into
            // WidgetBindingContext below.
            UserFactory userFactory = UserFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(UserCache.class), null, userFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // PrefsComponentFactory is the provider for CachedIcon.
            PrefsComponentFactory prefsComponentFactory = PrefsComponentFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CachedIcon.class), null, prefsComponentFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // FavoritesFactory builds FavoritesPaddingSettings.
            FavoritesFactory favoritesFactory = FavoritesFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FavoritesPaddingSettings.class), null, favoritesFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // DateTimeFactory builds the single DateTimeTicker.
            DateTimeFactory dateTimeFactory = DateTimeFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DateTimeTicker.class), null, dateTimeFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // WeatherFactory builds WeatherRepository.
            WeatherFactory weatherFactory = WeatherFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WeatherRepository.class), null, weatherFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // UiFactory is the provider for the TouchRegions singleton.
            UiFactory uiFactory = UiFactory.INSTANCE;
            // TouchRegions is imported from dralalio.launcher.ui, which fixes the key to that class.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TouchRegions.class), null, uiFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // NewInstanceFunction builds TextNormalizer, which WidgetBindingContext also resolves.
            NewInstanceFunction newInstanceFunction = NewInstanceFunction.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TextNormalizer.class), null, newInstanceFunction, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // NotificationFactory builds NotificationDotsController.
            NotificationFactory notificationFactory = NotificationFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, notificationFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // HomePromotionFactory builds the HomePromotion that the ProManager lambda resolves
            // and adds to its listener list, so HomePromotion is created no later than the first
            // ProManager lookup.
            HomePromotionFactory homePromotionFactory = HomePromotionFactory.INSTANCE;
            // Because this is a singleton, the listener held by ProManager and any object
            // resolving HomePromotion directly are the same instance.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HomePromotion.class), null, homePromotionFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ConstantFunction is the provider for ThreadPool; the local is named
            // viewModelFactory.
            ConstantFunction viewModelFactory = ConstantFunction.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ThreadPool.class), null, viewModelFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // FileFactory is the provider for ModuleHolderTypeface.
            FileFactory fileFactory = FileFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ModuleHolderTypeface.class), null, fileFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // WorkspaceFactory builds WorkspaceModel. HomeRepository and the ItemChangeSet inside
            // LauncherSettings both resolve this key, so they wrap one shared model.
            WorkspaceFactory workspaceFactory = WorkspaceFactory.INSTANCE;
            // One instance only: a change made through HomeRepository's model is visible through
            // LauncherSettings' change set, since neither gets a copy of its own here.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WorkspaceModel.class), null, workspaceFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // FontFactory builds FontSettings.
            FontFactory fontFactory = FontFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FontSettings.class), null, fontFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // FileStoreFactory builds the single FileStore.
            FileStoreFactory fileStoreFactory = FileStoreFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FileStore.class), null, fileStoreFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // UsageFactory builds UsageTracker.
            UsageFactory usageFactory = UsageFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(UsageTracker.class), null, usageFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // AppComponentFactory, not AppComponentFactory2, is the provider for
            // LockScreenSupport.
            AppComponentFactory appComponentFactory = AppComponentFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LockScreenSupport.class), null, appComponentFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // UpdateFactory builds LauncherUpdater.
            UpdateFactory updateFactory = UpdateFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LauncherUpdater.class), null, updateFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // CustomDialogFactory builds CustomDialog; with a Singleton kind, every lookup gets
            // the same CustomDialog object rather than a new one.
            CustomDialogFactory customDialogFactory = CustomDialogFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CustomDialog.class), null, customDialogFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // RegistryFactory builds the single Registry.
            RegistryFactory registryFactory = RegistryFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Registry.class), null, registryFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // FontRegistryFactory builds FontRegistry, the sole constructor argument of
            // ActivityResultDispatcher below.
            FontRegistryFactory fontRegistryFactory = FontRegistryFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FontRegistry.class), null, fontRegistryFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // HostScopeFactory builds HostScope.
            HostScopeFactory hostScopeFactory = HostScopeFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HostScope.class), null, hostScopeFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // UsageAnalyticsFactory builds UsageAnalyticsManager.
            UsageAnalyticsFactory usageAnalyticsFactory = UsageAnalyticsFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, usageAnalyticsFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ShortcutLoaderFactory builds ShortcutLoader.
            ShortcutLoaderFactory shortcutLoaderFactory = ShortcutLoaderFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ShortcutLoader.class), null, shortcutLoaderFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ReceiverFactory builds the single ReceiverRegistry.
            ReceiverFactory receiverFactory = ReceiverFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReceiverRegistry.class), null, receiverFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // SesameFactory builds SesameIntegration.
            SesameFactory sesameFactory = SesameFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SesameIntegration.class), null, sesameFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // IconFactory is the provider for AppIconLoader.
            IconFactory iconFactory = IconFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AppIconLoader.class), null, iconFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // LoaderFactory is the provider for IconCache.
            LoaderFactory loaderFactory = LoaderFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IconCache.class), null, loaderFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // WidgetManagerFactory builds the WidgetManager singleton.
            WidgetManagerFactory widgetManagerFactory = WidgetManagerFactory.INSTANCE;
            // WidgetManager comes from dralalio.launcher.widget.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WidgetManager.class), null, widgetManagerFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // AtAGlanceFactory builds AtAGlanceManager.
            AtAGlanceFactory atAGlanceFactory = AtAGlanceFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AtAGlanceManager.class), null, atAGlanceFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // FabFactory builds FabTintHelper.
            FabFactory fabFactory = FabFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FabTintHelper.class), null, fabFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // The definition below keys this provider under ScreenController; resolving
            // ScreenController runs ServiceLookupFunction once and caches its result.
            ServiceLookupFunction serviceLookupFunction = ServiceLookupFunction.INSTANCE;
            // ServiceLookupFunction is the provider for SettingsScreen.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ScreenController.class), null, serviceLookupFunction, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // Unlike the ContextService block, these are still added only when get_createdAtStart()
            // is true.
            KustomFactory kustomFactory = KustomFactory.INSTANCE;
            // KustomFactory builds the single KustomVariableBroadcaster.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(KustomVariableBroadcaster.class), null, kustomFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // SelectionTrackerFactory provides SelectionTracker; the local is named
            // coroutineFactory.
            SelectionTrackerFactory coroutineFactory = SelectionTrackerFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SelectionTracker.class), null, coroutineFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // RepositoryFactory builds Repository.
            RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Repository.class), null, repositoryFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // HttpFactory provides the OkHttp client, a separate key from the HttpClient that
            // NetworkFactory supplies.
            HttpFactory httpFactory = HttpFactory.INSTANCE;
            // The full okhttp3 package name makes this key the library's OkHttpClient class.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), null, httpFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // PlaceFactory is the provider for LocationResolver.
            PlaceFactory placeFactory = PlaceFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LocationResolver.class), null, placeFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // SettingsFactory is the provider for SettingsLink.
            SettingsFactory settingsFactory = SettingsFactory.INSTANCE;
            // This is one of only two Factory definitions. Both of them are also the only ones
            // saved with a FactoryInstanceFactory.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SettingsLink.class), null, settingsFactory, Kind.Factory, CollectionsKt.emptyList());
            // Saved with a FactoryInstanceFactory wrapping the definition, not appended to
            // getEagerInstances() here. This method makes no get_createdAtStart() check for it.
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), new FactoryInstanceFactory(provide));
        }
        {
            // UsageRepositoryFactory builds UsageRepository.
            UsageRepositoryFactory usageRepositoryFactory = UsageRepositoryFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(UsageRepository.class), null, usageRepositoryFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // DatabaseSelector is the provider for core.AppDao.
            DatabaseSelector databaseSelector = DatabaseSelector.INSTANCE;
            // Written with the core package name, so this key is core.AppDao and not a class in
            // app.core.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(core.AppDao.class), null, databaseSelector, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ShortcutFactory builds ShortcutSource.
            ShortcutFactory shortcutFactory = ShortcutFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ShortcutSource.class), null, shortcutFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // RecordFactory builds the single instance bound to AbstractRecordDao.
            RecordFactory recordFactory = RecordFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AbstractRecordDao.class), null, recordFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // DatabaseHolder is the provider for core.ContextualProfileDao.
            DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(core.ContextualProfileDao.class), null, databaseHolder, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ImageFactory builds ImageLoader.
            ImageFactory imageFactory = ImageFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ImageLoader.class), null, imageFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // DataFactory is the provider for core.FeedDao.
            DataFactory dataFactory = DataFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(core.FeedDao.class), null, dataFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ShortcutDbFactory builds ShortcutDatabase.
            ShortcutDbFactory shortcutDbFactory = ShortcutDbFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ShortcutDatabase.class), null, shortcutDbFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // EventFactory is the provider for core.NotificationDao.
            EventFactory eventFactory = EventFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(core.NotificationDao.class), null, eventFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // PromptFactory builds PromptSource.
            PromptFactory promptFactory = PromptFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PromptSource.class), null, promptFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // ClockFactory builds ClockSettings.
            ClockFactory clockFactory = ClockFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ClockSettings.class), null, clockFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // EmptyResultFactory builds the single EmptyResult.
            EmptyResultFactory emptyResultFactory = EmptyResultFactory.INSTANCE;
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EmptyResult.class), null, emptyResultFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        {
            // SafeCombineFunction is the provider for CoroutineScope. Like SettingsLink, it
            // is a Factory definition saved with a FactoryInstanceFactory.
            SafeCombineFunction safeCombineFunction = SafeCombineFunction.INSTANCE;
            // With Kind.Factory and a FactoryInstanceFactory, Koin runs SafeCombineFunction on
            // every lookup, so each class resolving CoroutineScope, such as ListenerRegistry
            // below, receives its own value rather than a shared one.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, safeCombineFunction, Kind.Factory, CollectionsKt.emptyList());
            // As with SettingsLink, nothing here checks get_createdAtStart() before this call.
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), new FactoryInstanceFactory(provide));
        }
        {
            // The icon pack that LauncherInitializer asks for; no block above binds it.
            DragControllerFactory dragControllerFactory = DragControllerFactory.INSTANCE;
            // DragControllerFactory builds DragController, the last definition in the inline form
            // before the single helper takes over.
            BeanDefinition provide = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DragController.class), null, dragControllerFactory, Kind.Singleton, CollectionsKt.emptyList());
            SingleInstanceFactory binding = new SingleInstanceFactory(provide);
            module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
            if (module.get_createdAtStart()) {
                module.getEagerInstances().add(binding);
            }
        }
        // The start path's other singletons, in the same shape as the blocks above.
        // ProManager: the pro status from the store; the home promotion hears its changes.
        single(module, ProManager.class, (scope, parameters) -> {
            // The Context comes from the resolving scope at creation time, not at registration, so
            // whatever binds Context must be loaded into the container before ProManager is first
            // requested.
            Context context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            // BillingManager is constructed directly from that Context instead of being resolved,
            // so it is never shared through the container; because ProManager is a singleton, this
            // runs once per container.
            ProManager manager = new ProManager(context, new BillingManager(context));
            // Resolving HomePromotion here creates that singleton if needed; adding it to
            // listeners before refresh() means HomePromotion is registered before the first query
            // runs.
            manager.listeners.add(scope.get(Reflection.getOrCreateKotlinClass(HomePromotion.class), null, null));
            // The status starts unpaid and follows the store's answer to this first query.
            manager.refresh();
            // The manager is returned only after refresh() has been called, so every holder of
            // ProManager gets an object that has already issued its first query.
            return manager;
        });
        // The activity results of the home activity's bus, for the location-settings prompt.
        single(module, ActivityResultDispatcher.class, (scope, parameters) ->
                new ActivityResultDispatcher(scope.get(Reflection.getOrCreateKotlinClass(FontRegistry.class), null, null)));
        // LocationStateManager takes no dependencies, so its lambda ignores both the scope and the
        // parameters.
        single(module, LocationStateManager.class, (scope, parameters) -> new LocationStateManager());
        // The remote flags the notification listener reads (allow_notification_summary).
        single(module, RemoteConfig.class, (scope, parameters) -> new RemoteConfig());
        // The home page's state: pro-gated features (LauncherState), its items (HomeRepository)
        // and the tutorial cards waiting to show (TutorialManager, the card queue WorkScheduler);
        // DesktopScreen asks for them.
        single(module, LauncherState.class, (scope, parameters) ->
                new LauncherState(scope.get(Reflection.getOrCreateKotlinClass(ProManager.class), null, null)));
        // HomeRepository wraps the shared WorkspaceModel singleton rather than a model of its own.
        single(module, HomeRepository.class, (scope, parameters) ->
                new HomeRepository(scope.get(Reflection.getOrCreateKotlinClass(WorkspaceModel.class), null, null)));
        // The lambda returns whatever the WorkScheduler key resolves to, so TutorialManager
        // lookups receive that same JobFactory-built object; no separate TutorialManager is
        // constructed.
        single(module, TutorialManager.class, (scope, parameters) ->
                scope.get(Reflection.getOrCreateKotlinClass(WorkScheduler.class), null, null));
        // What WidgetManager needs to build a widget's row: labels, sizes and the widget table.
        single(module, WidgetBindingContext.class, (scope, parameters) -> new WidgetBindingContext(
                scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                scope.get(Reflection.getOrCreateKotlinClass(UserCache.class), null, null),
                scope.get(Reflection.getOrCreateKotlinClass(TextNormalizer.class), null, null),
                scope.<Database>get(Reflection.getOrCreateKotlinClass(Database.class), null, null).widgetDao()));
        // The model's change listeners, the one registry: the usage analytics join it when the
        // launcher builds them, and the start looks it up.
        single(module, ListenerRegistry.class, (scope, parameters) -> new ListenerRegistry(
                scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), false));
        // The key is NavigationHost but the value is a new NavigationEntries; lookups must ask for
        // NavigationHost, since nothing registers the NavigationEntries class itself.
        single(module, NavigationHost.class, (scope, parameters) -> new NavigationEntries());
        // The services' component (widgets, pin requests): its parts come from this module.
        single(module, ServiceComponent.class, (scope, parameters) -> new ServiceComponent());
        // The settings model the notification listener follows: the change set of the workspace model.
        single(module, LauncherSettings.class, (scope, parameters) -> new LauncherSettings(new WorkspaceModel.ItemChangeSet(
                scope.get(Reflection.getOrCreateKotlinClass(WorkspaceModel.class), null, null))));
        // Function1 must return a value; Unit.INSTANCE is the Kotlin no-result value, and the
        // module builder discards it once the bindings are in place.
        return Unit.INSTANCE;
    }

    /** One Singleton definition in the root scope, kept among the eager ones when the module says so. */
    private static <T> void single(Module module, Class<T> type, Function2<Scope, ParametersHolder, T> factory) {
        // Same shape as the inline blocks: root scope, no qualifier, no secondary types and a
        // Singleton kind. The type parameter T ties the Class token to what the factory lambda
        // returns, so a lambda of the wrong type fails to compile.
        BeanDefinition<T> provide = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(type), null, factory, Kind.Singleton, CollectionsKt.emptyList());
        // Wraps the definition so the factory runs once and later lookups reuse the result.
        SingleInstanceFactory<T> binding = new SingleInstanceFactory<>(provide);
        // Saved under the same kind of key as the inline blocks, so a helper call and an inline
        // block for one class would collide.
        module.saveMapping(BeanDefinitionKt.indexKey(provide.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier()), binding);
        // Read per call, so each helper-registered binding follows the module's flag; with
        // ModuleHolder's false, none of these are added.
        if (module.get_createdAtStart()) {
            // Adds the binding so Koin builds it at start instead of on first lookup; because the
            // mapping was saved first, the binding can be resolved whether or not this runs.
            module.getEagerInstances().add(binding);
        }
    }
}
