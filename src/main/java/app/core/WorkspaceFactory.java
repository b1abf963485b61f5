package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.app.AppEntity;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.shortcut.ShortcutEntity;
import dralalio.launcher.widget.WidgetEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the WorkspaceModel, started from what the database holds: every app row (the
 * model's app array is indexed by row id, so its last index is the largest id), every shortcut
 * row and every widget row with the provider info the system has for it. It then starts the
 * AppChangeChecker, which brings the App table in line with the installed apps.
 */
public final class WorkspaceFactory extends Lambda implements Function2 {
    public static final WorkspaceFactory INSTANCE = new WorkspaceFactory();

    public WorkspaceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        AppComponent app = (AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null);
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Database database = (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
        List<AppEntity> apps = database.appDao().getAll();
        int maxIndex = -1;
        for (AppEntity entity : apps) {
            maxIndex = Math.max(maxIndex, (int) entity.id);
        }
        List<ShortcutEntity> shortcuts = database.shortcutDatabase().getAll();
        List<HostParams> widgets = new ArrayList<>();
        for (WidgetEntity entity : database.widgetDao().getAll()) {
            widgets.add(new HostParams(context, entity));
        }
        WorkspaceModel model = new WorkspaceModel(app, new ModelData(maxIndex, apps, shortcuts, widgets));
        // Once built, the model is checked against the installed apps: new and changed ones are
        // read into the App table and the model, missing ones marked and in time removed.
        ShortcutLoader loader = (ShortcutLoader) scope.get(Reflection.getOrCreateKotlinClass(ShortcutLoader.class), null, null);
        new AppChangeChecker(app, loader);
        // An app installed, updated or removed while the launcher runs is checked the same way, one
        // check at a time: changes heard while a check runs are checked once it has ended.
        ((ReceiverRegistry) scope.get(Reflection.getOrCreateKotlinClass(ReceiverRegistry.class), null, null))
                .register(new ReceiverRegistry.PackageFilterReceiver(null) {
                    private AppChangeChecker running;
                    private boolean pending;

                    @Override
                    public void onPackageChanged() {
                        if (running != null) {
                            pending = true;
                            return;
                        }
                        running = new AppChangeChecker(app, loader);
                        running.getJob().invokeOnCompletion(cause -> {
                            running = null;
                            if (pending) {
                                pending = false;
                                onPackageChanged();
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
        return model;
    }
}
