package dralalio.launcher.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.koin.core.context.GlobalContext;
import org.robolectric.TestLifecycleApplication;

/**
 * Test only: Robolectric uses this class in place of LauncherApplication (its "Test" name) and
 * makes a new Application for each test. The app's process-wide state (Koin, androidx.startup's
 * initializer, WorkManager, the loaded launcher) would otherwise outlive the test that started it, so it is
 * dropped before each start and the app starts afresh, as in a new process.
 */
public class TestLauncherApplication extends LauncherApplication implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stopKoin();
        // The app's module is one static object: the singles a previous start made in it (those
        // replaced since by a self-registered instance, such as the service component) go too.
        for (org.koin.core.instance.InstanceFactory<?> factory : app.core.ModuleHolder.MODULE.getMappings().values()) {
            factory.dropAll();
        }
        clearStatic(androidx.startup.AppInitializer.class, "sInstance");
        clearStatic(LauncherApplication.class, "launcher");
        // A notification listener connected by an earlier test is no longer bound.
        dralalio.launcher.notification.NotificationListener.instance = null;
        clearStatic(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        super.onCreate();
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override public void beforeTest(Method method) {}
    @Override public void prepareTest(Object test) {}
    @Override public void afterTest(Method method) {}
}
