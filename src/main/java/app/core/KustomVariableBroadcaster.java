/*
 * Pushes launcher variables (screen, background color, text color) to two watched packages by
 * broadcasting a SEND_VAR intent that carries a variable name and value. Two package receivers
 * mark the packages as installed and trigger refreshAll when a package changes. Each send method
 * does nothing until at least one receiver is marked installed. refreshAll re-sends the screen and
 * text color and registers a callback on the HomeRestarter reference state. Collaborators come
 * from Koin through three synchronized lazies, which resolve only on first use.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import dralalio.launcher.R;
import kotlin.Lazy;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.core.ReceiverRegistry.PackageFilterReceiver;

public final class KustomVariableBroadcaster implements KoinComponent {
    public static final KustomVariableBroadcasterCompanion Companion = new KustomVariableBroadcasterCompanion();
    public final Context context;
    /**
     * Each lazy runs its resolver once, under a lock, on the first getValue and then returns the
     * cached result. connectionLazy yields HomeRestarter, settingsLazy yields ScreenController,
     * and preferencesLazy yields ThemeManager.
     */
    public final Lazy connectionLazy;
    public final Lazy settingsLazy;
    public final Lazy preferencesLazy;
    public final PackageFilterReceiver wallpaperReceiver;
    public final PackageFilterReceiver widgetReceiver;

    public KustomVariableBroadcaster(ReceiverRegistry receiverRegistry, Context context) {
        this.context = context;
        this.connectionLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConnectionResolver(this, null, null));
        this.settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsResolver(this, null, null));
        this.preferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PreferencesResolver(this, null, null));
        // On a change to its package, each receiver sets its own installed flag before refreshing,
        // so the send methods called from refreshAll pass their gate.
        this.wallpaperReceiver = new PackageFilterReceiver("org.kustom.wallpaper") {
            @Override
            public void onPackageChanged() {
                installed = true;
                KustomVariableBroadcaster.refreshAll(KustomVariableBroadcaster.this);
            }
        };
        this.widgetReceiver = new PackageFilterReceiver("org.kustom.widget") {
            @Override
            public void onPackageChanged() {
                installed = true;
                KustomVariableBroadcaster.refreshAll(KustomVariableBroadcaster.this);
            }
        };
        // Registration comes last, after every field is assigned, so a receiver callback fired
        // right after registration finds the lazies and both receivers in place.
        receiverRegistry.register(wallpaperReceiver);
        receiverRegistry.register(widgetReceiver);
    }

    public final void sendThemeColor(Context context) {
        // The broadcast is skipped while neither receiver is marked installed.
        if (!wallpaperReceiver.installed && !widgetReceiver.installed) {
            return;
        }

        Intent intent = new Intent("org.kustom.action.SEND_VAR");
        intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
        intent.putExtra("org.kustom.action.VAR_NAME", "theme-color");
        // The value is the backgroundColor attribute resolved from the caller's context, not this
        // instance's, and formatted by toHexString.
        intent.putExtra("org.kustom.action.VAR_VALUE", CollectionsUtil2.toHexString(ContextUtilsKt.resolveInt(context, R.attr.backgroundColor, new TypedValue(), true)));
        this.context.sendBroadcast(intent);
    }

    public final void sendTextColor(int textColor) {
        if (!wallpaperReceiver.installed && !widgetReceiver.installed) {
            return;
        }

        Intent intent = new Intent("org.kustom.action.SEND_VAR");
        intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
        intent.putExtra("org.kustom.action.VAR_NAME", "text-color");
        TypedValue typedValue = new TypedValue();
        // textColor is a style resource id, not a color. The style is applied to a fresh theme
        // built from this context's resources, and onWallpaperColor is read from that theme, so
        // the value follows the given style rather than the context's current theme.
        Resources.Theme theme = this.context.getResources().newTheme();
        theme.applyStyle(textColor, true);
        theme.resolveAttribute(R.attr.onWallpaperColor, typedValue, true);
        intent.putExtra("org.kustom.action.VAR_VALUE", CollectionsUtil2.toHexString(typedValue.data));
        this.context.sendBroadcast(intent);
    }

    public static final void refreshAll(KustomVariableBroadcaster kustomVariableBroadcaster) {
        // Flag value 1 makes the screen broadcast use the current screen from ScreenController.
        sendScreenStateDefault(kustomVariableBroadcaster, (ItemKey) null, 1);
        HomeRestarter localStorageStateKt = (HomeRestarter) kustomVariableBroadcaster.connectionLazy.getValue();
        LocalStorageStateKt localStorageStateKt2 = new LocalStorageStateKt(kustomVariableBroadcaster);
        // Each refresh sets the reference state's flag to true and then registers a new
        // LocalStorageStateKt bound to this broadcaster.
        ReferenceState connectionState = localStorageStateKt.getReferenceState();
        connectionState.getFlag().set(true);
        connectionState.register(localStorageStateKt2);
        // The style passed in is ThemeManager's getThemeRes. The background color is not re-sent
        // by refreshAll.
        kustomVariableBroadcaster.sendTextColor(((ThemeManager) kustomVariableBroadcaster.preferencesLazy.getValue()).getThemeRes());
    }

    public final void sendScreenState(ItemKey itemKey) {
        if (!wallpaperReceiver.installed && !widgetReceiver.installed) {
            return;
        }

        Intent intent = new Intent("org.kustom.action.SEND_VAR");
        intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
        intent.putExtra("org.kustom.action.VAR_NAME", "screen");
        // -1 when no screen is known, 0 and 1 for the second and third screen, 2 for any other
        int screenState = -1;
        if (itemKey != null) {
            // The mapping uses the enum ordinal, so reordering ItemKey's constants changes the
            // values sent. For example, ordinal 0 falls to the default and sends 2.
            switch (itemKey.ordinal()) {
                case 1:
                    screenState = 0;
                    break;
                case 2:
                    screenState = 1;
                    break;
                default:
                    screenState = 2;
                    break;
            }
        }

        // The screen value is put as an int extra.
        intent.putExtra("org.kustom.action.VAR_VALUE", screenState);
        this.context.sendBroadcast(intent);
    }

    @Override
    public Koin getKoin() {
        // Returns the default Koin context supplied by KoinComponent. The resolvers fall back to
        // its root scope.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public static void sendScreenStateDefault(KustomVariableBroadcaster kustomVariableBroadcaster, ItemKey key, int defaultFlags) {
        // Bit 0 of defaultFlags chooses between the current screen and null. For example,
        // defaultFlags 1 (as refreshAll uses) sends the mapped current screen, while 0 passes null
        // and sends -1.
        kustomVariableBroadcaster.sendScreenState((defaultFlags & 1) != 0 ? ((ScreenController) kustomVariableBroadcaster.settingsLazy.getValue()).getCurrentScreen() : null);
    }
}
