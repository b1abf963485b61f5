package app.core;

import android.content.Context;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Shows the usage recaps of the home screen (the phone-overuse survey, the top-apps recap): the
 * context their texts come from and the dialog queue they are shown in.
 */
public final class TopAppsPresenter {
    public final LauncherInitializer host;
    public final Context context;
    public final DialogManager dialogManager;

    public TopAppsPresenter(LauncherInitializer host) {
        this.host = host;
        this.context = host.context;
        this.dialogManager = host.dialogManager;
    }

    /** How many apps the yearly recap names. */
    public static final int TOP_COUNT = 5;

    /**
     * The yearly recap the settings offer (December and January): a sheet titled with the year
     * that names the most opened apps, the most opened first, each with its open count.
     */
    public void launchTopApps(int year) {
        List<LauncherItem> apps = new ArrayList<>();
        for (LauncherItem app : host.workspace.getVisibleScreens()) {
            if (app.getRefCount() > 0) {
                apps.add(app);
            }
        }
        apps.sort(LauncherItem.smartComparator);
        List<LauncherItem> top = new ArrayList<>(apps.subList(0, Math.min(TOP_COUNT, apps.size())));
        dialogManager.enqueue(false, (BottomSheetBuilder<Object> sheet) -> {
            sheet.title = context.getString(R.string.dialog_top_apps_title, year);
            int rank = 1;
            for (LauncherItem app : top) {
                String title = context.getString(R.string.dialog_top_apps_item_title, String.valueOf(rank++), app.getTitle());
                String opens = context.getString(R.string.dialog_top_apps_open_count, app.getRefCount());
                sheet.addMessage(title + "\n" + opens, false);
            }
            sheet.addPositiveButton(context.getText(R.string.button_okay), null, c -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
    }
}
