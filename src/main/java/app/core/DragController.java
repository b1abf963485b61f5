package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.icon.ApplyIconPackActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

/**
 * The chosen icon pack: its package and label live in the preferences (ICON_PACK_PACKAGE,
 * ICON_PACK_LABEL). load() runs at start-up and forgets a pack whose app is gone, so the
 * launcher falls back to the system icons. dragSource is the item an icon-pack choice was started
 * from; the look screen opens the pack list with none, for the whole launcher.
 */
public final class DragController {
    static final String KEY_PACKAGE = "dralalio.launcher.key.ICON_PACK_PACKAGE";
    static final String KEY_LABEL = "dralalio.launcher.key.ICON_PACK_LABEL";
    /** The actions icon packs answer to. */
    static final String[] PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.novalauncher.THEME"};

    public final Context context;
    public final SharedPreferences preferences;
    /** The loaded pack's package, or null for the system icons. */
    public String packageName;
    public Object dragSource;

    public DragController(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void load() {
        String pack = preferences.getString(KEY_PACKAGE, null);
        if (pack != null) {
            try {
                context.getPackageManager().getApplicationInfo(pack, 0);
            } catch (PackageManager.NameNotFoundException e) {
                preferences.edit().remove(KEY_PACKAGE).remove(KEY_LABEL).apply();
                pack = null;
            }
        }
        this.packageName = pack;
    }

    /** The chosen pack's label, or the system-icons label when none is chosen. */
    public CharSequence iconPackLabel() {
        String label = preferences.getString(KEY_LABEL, null);
        return label != null ? label : context.getString(R.string.icon_pack_none);
    }

    /**
     * Opens the icon pack list for source (null: the whole launcher): the system icons and every
     * installed pack, the current one checked. A pack picked goes to ApplyIconPackActivity, which
     * asks before it applies it; with no pack installed, a dialog tells where to get one.
     */
    public void setDragSource(Object source) {
        this.dragSource = source;
        DialogManager dialogs = KoinJavaComponent.get(DialogManager.class);
        Map<String, CharSequence> packs = installedPacks();
        if (packs.isEmpty()) {
            DialogManager.show(dialogs, false, IconPackDialogAction.INSTANCE, 1);
            return;
        }
        DialogManager.show(dialogs, new OptionDialog(context, sheet -> {
            OptionDialog.Builder builder = (OptionDialog.Builder) sheet;
            builder.setTitle(R.string.pref_icon_pack);
            builder.addItem("", 0, context.getString(R.string.icon_pack_none), null, null, null);
            for (Map.Entry<String, CharSequence> pack : packs.entrySet()) {
                builder.addItem(pack.getKey(), 0, pack.getValue(), null, null, null);
            }
            builder.refreshItems(packageName != null ? packageName : "");
            builder.addToggle(true, selected -> {
                String picked = (String) selected.iterator().next();
                if (picked.isEmpty()) {
                    apply(null, null);
                } else {
                    context.startActivity(new Intent(context, ApplyIconPackActivity.class)
                            .putExtra(ApplyIconPackActivity.EXTRA_PACKAGE, picked)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }));
    }

    /** The installed icon packs: package and label. */
    public Map<String, CharSequence> installedPacks() {
        PackageManager pm = context.getPackageManager();
        Map<String, CharSequence> packs = new LinkedHashMap<>();
        for (String action : PACK_ACTIONS) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), 0)) {
                packs.put(info.activityInfo.packageName, info.loadLabel(pm));
            }
        }
        return packs;
    }

    /** Stores the chosen pack (null: the system icons) and loads it. */
    public void apply(String pack, CharSequence label) {
        SharedPreferences.Editor editor = preferences.edit();
        if (pack == null) {
            editor.remove(KEY_PACKAGE).remove(KEY_LABEL);
        } else {
            editor.putString(KEY_PACKAGE, pack).putString(KEY_LABEL, label.toString());
        }
        editor.apply();
        load();
    }
}
