package app.core;

import android.content.SharedPreferences;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.TouchRegions;
import dralalio.launcher.widget.WidgetManager;
import kotlin.io.lkGmsXlkBCsKuIk7M7;

/**
 * Stateless singleton action that fills a ModuleEntry with its bindings. INSTANCE is the object
 * ModuleHolder passes to ModuleFactory.create, so edits here change what ModuleHolder.MODULE
 * holds.
 */
public final class ModuleInitializer extends LambdaBase implements ActionFunction {
    public static final ModuleInitializer INSTANCE = new ModuleInitializer();

    public ModuleInitializer() {
        super(1);
    }

    // Registers every dependency definition of the module; bindings are only kept while the module is enabled.
    @Override
    public Object invoke(Object obj) {
        // The argument must be a ModuleEntry; any other type fails here with ClassCastException
        // before a binding is made. A null argument passes the cast and fails no later than the
        // first module.getItems() call.
        ModuleEntry module = (ModuleEntry) obj;
        {
            // This first binding is appended whether or not the module is enabled, unlike every
            // later block that checks getEnabled(). It is also built through ItemFactory with a
            // trailing 4, like the blocks from KustomVariableBroadcaster onward, not through
            // SingleItemFactory.
            ContextFactory factory = ContextFactory.INSTANCE;
            // Every definition follows this shape: ScopeHolder.DEFAULT, the Kotlin class of the
            // bound type as key, null, the provider singleton, an int and Kind.SIMPLE. The int is
            // 1 everywhere except the SettingsLink and CoroutineScope definitions, which pass 2.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ContextService.class), null, factory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            // Blocks append in the order written, so getItems() lists the bindings in this order.
            // This method makes no duplicate check of its own, so a second block for an already
            // bound class adds a second entry.
            module.getItems().add(binding);
        }
        {
            // From here on each binding is added only when getEnabled() is true. The flag is read
            // again in every block rather than once, so each add depends on its value at that
            // point.
            DatabaseFactory databaseFactory = DatabaseFactory.INSTANCE;
            // Database is imported from dralalio.launcher.savesystem. The bound types with no
            // import, such as ContextService or PreferenceStore, resolve to app.core.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(Database.class), null, databaseFactory, 1, Kind.SIMPLE);
            // SingleItemFactory takes no trailing int. It is used for this block and every block
            // through SettingsScreen; the ContextService block and the blocks after SettingsScreen
            // use ItemFactory instead.
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            PreferencesProvider preferencesProvider = PreferencesProvider.INSTANCE;
            // SharedPreferences is the Android platform type, so anything asking for
            // SharedPreferences by class gets what PreferencesProvider supplies.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(SharedPreferences.class), null, preferencesProvider, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // The provider here is BuilderValueFunction, and the key is PreferenceStore. The key
            // comes only from the class literal passed below, never from the variable name.
            BuilderValueFunction preferenceStoreFactory = BuilderValueFunction.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(PreferenceStore.class), null, preferenceStoreFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ThemeFactory themeFactory = ThemeFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ThemeSettings.class), null, themeFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            BlockerFactory blockerFactory = BlockerFactory.INSTANCE;
            // BlockerFactory supplies the JsonCodec binding. A lookup by JsonCodec reaches this
            // provider, not one named after the codec.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(JsonCodec.class), null, blockerFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            NetworkFactory networkFactory = NetworkFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(HttpClient.class), null, networkFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            PairCombiner pairCombiner = PairCombiner.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(PairRegistry.class), null, pairCombiner, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            PermissionFactory permissionFactory = PermissionFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(PermissionChecker.class), null, permissionFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            JobFactory jobFactory = JobFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(WorkScheduler.class), null, jobFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            // DialogManager comes from dralalio.launcher.dialog, so this binding is keyed by that
            // class and not by a same-named type in app.core.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(DialogManager.class), null, dialogFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // AppComponentFactory2 and AppComponentFactory are separate singletons. This one
            // serves AppComponents; the other, further down, serves LockScreenSupport. Swapping
            // them swaps the two bindings.
            AppComponentFactory2 appComponentFactory = AppComponentFactory2.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(AppComponents.class), null, appComponentFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            AnalyticsFactory analyticsFactory = AnalyticsFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(AnalyticsLogger2.class), null, analyticsFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            UserFactory userFactory = UserFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(UserCache.class), null, userFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            PrefsComponentFactory prefsComponentFactory = PrefsComponentFactory.INSTANCE;
            // PrefsComponentFactory supplies the CachedIcon binding, despite its name.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(CachedIcon.class), null, prefsComponentFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            FavoritesFactory favoritesFactory = FavoritesFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(FavoritesPaddingSettings.class), null, favoritesFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            DateTimeFactory dateTimeFactory = DateTimeFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(DateTimeTicker.class), null, dateTimeFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            WeatherFactory weatherFactory = WeatherFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(WeatherSource.class), null, weatherFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            UiFactory uiFactory = UiFactory.INSTANCE;
            // TouchRegions is imported from dralalio.launcher.ui, which fixes the key to that class.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(TouchRegions.class), null, uiFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            NewInstanceFunction newInstanceFunction = NewInstanceFunction.INSTANCE;
            // NewInstanceFunction is the provider for TextNormalizer.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(TextNormalizer.class), null, newInstanceFunction, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            NotificationFactory notificationFactory = NotificationFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(NotificationDotsController.class), null, notificationFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            HomePromotionFactory homePromotionFactory = HomePromotionFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(HomePromotion.class), null, homePromotionFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // The variable is named viewModelFactory, but it holds ConstantFunction.INSTANCE, and
            // the key is BuilderValueFunctionHolder, a different type from the
            // BuilderValueFunction used for PreferenceStore above.
            ConstantFunction viewModelFactory = ConstantFunction.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(BuilderValueFunctionHolder.class), null, viewModelFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            FileFactory fileFactory = FileFactory.INSTANCE;
            // FileFactory supplies ModuleHolderTypeface. The key is that class, not ModuleHolder
            // or a file type.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ModuleHolderTypeface.class), null, fileFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            WorkspaceFactory workspaceFactory = WorkspaceFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(WorkspaceModel.class), null, workspaceFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            FontFactory fontFactory = FontFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(FontLoader.class), null, fontFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            FileStoreFactory fileStoreFactory = FileStoreFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(FileStore.class), null, fileStoreFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            UsageFactory usageFactory = UsageFactory.INSTANCE;
            // UsageFactory is bound to Logger2. UsageAnalyticsFactory, further down, is bound to
            // UsageAnalyticsManager, so the two usage providers do not share a key.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(Logger2.class), null, usageFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            AppComponentFactory appComponentFactory = AppComponentFactory.INSTANCE;
            // This is the AppComponentFactory singleton, distinct from AppComponentFactory2 used
            // for AppComponents, and it is keyed by LockScreenSupport.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(LockScreenSupport.class), null, appComponentFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            UpdateFactory updateFactory = UpdateFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(LauncherUpdater.class), null, updateFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            CustomDialogFactory customDialogFactory = CustomDialogFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(CustomDialog.class), null, customDialogFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            RegistryFactory registryFactory = RegistryFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(Registry.class), null, registryFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            FontRegistryFactory fontRegistryFactory = FontRegistryFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(FontRegistry.class), null, fontRegistryFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            HostScopeFactory hostScopeFactory = HostScopeFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(HostScope.class), null, hostScopeFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            UsageAnalyticsFactory usageAnalyticsFactory = UsageAnalyticsFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, usageAnalyticsFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ShortcutLoaderFactory shortcutLoaderFactory = ShortcutLoaderFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ShortcutLoader.class), null, shortcutLoaderFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ReceiverFactory receiverFactory = ReceiverFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ReceiverRegistry.class), null, receiverFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            SesameFactory sesameFactory = SesameFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(SesameIntegration.class), null, sesameFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            IconFactory iconFactory = IconFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(AppIconLoader.class), null, iconFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            LoaderFactory loaderFactory = LoaderFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(IconCache.class), null, loaderFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            WidgetManagerFactory widgetManagerFactory = WidgetManagerFactory.INSTANCE;
            // WidgetManager comes from dralalio.launcher.widget.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(WidgetManager.class), null, widgetManagerFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            AtAGlanceFactory atAGlanceFactory = AtAGlanceFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(AtAGlanceManager.class), null, atAGlanceFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            FabFactory fabFactory = FabFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(FabTintHelper.class), null, fabFactory, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ServiceLookupFunction serviceLookupFunction = ServiceLookupFunction.INSTANCE;
            // ServiceLookupFunction is the provider for SettingsScreen. This is the last block
            // built through SingleItemFactory.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(SettingsScreen.class), null, serviceLookupFunction, 1, Kind.SIMPLE);
            Binding binding = SingleItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // From here to the end, items are built through ItemFactory with the trailing 4, as in
            // the ContextService block. Unlike that block, they are still added only when
            // getEnabled() is true.
            KustomFactory kustomFactory = KustomFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(KustomVariableBroadcaster.class), null, kustomFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            CoroutineFactory coroutineFactory = CoroutineFactory.INSTANCE;
            // CoroutineFactory is the provider for SelectionTracker, not for CoroutineScope;
            // CoroutineScope is bound by SafeCombineFunction in the last block.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(SelectionTracker.class), null, coroutineFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(Repository.class), null, repositoryFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            HttpFactory httpFactory = HttpFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(HttpService.class), null, httpFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            PlaceFactory placeFactory = PlaceFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(PlaceDetails.class), null, placeFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            SettingsFactory settingsFactory = SettingsFactory.INSTANCE;
            // This is one of only two definitions passing 2 instead of 1. Both of them are also
            // the only ones that skip the item factories and go through ModuleEntry.register.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(SettingsLink.class), null, settingsFactory, 2, Kind.SIMPLE);
            // Registered through ModuleEntry.register with a ResultHolder wrapping the graph, not
            // appended to getItems() here. This method makes no getEnabled() check for it.
            ModuleEntry.register(module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), new ResultHolder(provide), false, 4);
        }
        {
            UsageRepositoryFactory usageRepositoryFactory = UsageRepositoryFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(UsageRepository.class), null, usageRepositoryFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // DatabaseSelector supplies DatabaseSource, and DatabaseHolder below supplies
            // DatabaseHolderSource. These are separate keys from the Database binding near the
            // top.
            DatabaseSelector databaseSelector = DatabaseSelector.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(DatabaseSource.class), null, databaseSelector, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ShortcutFactory shortcutFactory = ShortcutFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ShortcutSource.class), null, shortcutFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            RecordFactory recordFactory = RecordFactory.INSTANCE;
            // The key is AbstractRecordDao itself, so lookups must ask for that class.
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(AbstractRecordDao.class), null, recordFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(DatabaseHolderSource.class), null, databaseHolder, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ImageFactory imageFactory = ImageFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ImageLoader.class), null, imageFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            DataFactory dataFactory = DataFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(DataSource.class), null, dataFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ShortcutDbFactory shortcutDbFactory = ShortcutDbFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ShortcutDatabase.class), null, shortcutDbFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            EventFactory eventFactory = EventFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(EventSource.class), null, eventFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            PromptFactory promptFactory = PromptFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(PromptSource.class), null, promptFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            ClockFactory clockFactory = ClockFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(ClockSource.class), null, clockFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // EmptyResultFactory supplies the EmptyResult binding.
            EmptyResultFactory emptyResultFactory = EmptyResultFactory.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(EmptyResult.class), null, emptyResultFactory, 1, Kind.SIMPLE);
            Binding binding = ItemFactory.createItem(provide, module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), false, 4);
            if (module.getEnabled()) {
                module.getItems().add(binding);
            }
        }
        {
            // SafeCombineFunction is the provider for CoroutineScope. Like SettingsLink, it passes
            // 2 and is registered through ModuleEntry.register.
            SafeCombineFunction safeCombineFunction = SafeCombineFunction.INSTANCE;
            ProviderGraph provide = new ProviderGraph(ScopeHolder.DEFAULT, ClassReflector.getOrCreateKotlinClass(CoroutineScope.class), null, safeCombineFunction, 2, Kind.SIMPLE);
            // As with SettingsLink, nothing here checks getEnabled() before this call.
            ModuleEntry.register(module, lkGmsXlkBCsKuIk7M7.JUJBryHqcdSmZNuSuFLrrpqwdl(provide.getProvider(), null, ScopeHolder.DEFAULT), new ResultHolder(provide), false, 4);
        }
        // Unit.INSTANCE is the Kotlin no-value result expected from this action. By this point
        // every binding above has been added or registered.
        return Unit.INSTANCE;
    }
}
