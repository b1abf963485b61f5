package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyThreadSafetyMode;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * A launcher item backed by a {@link SesameShortcut}.
 *
 * For shortcuts that are neither suggestions nor app components, the label of the app that owns
 * the shortcut is looked up in the database and kept in {@link #sourceLabel}; it stays null when
 * no such label is found.
 */
public final class ShortcutItem extends LauncherItem {
    public static final ShortcutItem$Companion Companion = new ShortcutItem$Companion();

    /**
     * Each dependency is resolved from Koin on first access. The constructor already reads the
     * database and preferences through these, so Koin must be ready when an item is built.
     */
    public final Lazy databaseLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ShortcutItem$DatabaseProvider(this, null, null));
    public final Lazy preferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ShortcutItem$PreferencesProvider(this, null, null));
    public final Lazy bitmapPoolLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ShortcutItem$BitmapPoolProvider(this, null, null));
    public final Lazy iconLoaderLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ShortcutItem$IconLoaderProvider(this, null, null));

    public final SesameShortcut shortcut;

    public final String sourceLabel;

    public final CachedIcon getBitmapPool() {
        return (CachedIcon)this.bitmapPoolLazy.getValue();
    }

    public final UserCache getPreferences() {
        return (UserCache)this.preferencesLazy.getValue();
    }

    public final Database getDatabase() {
        return (Database)this.databaseLazy.getValue();
    }

    @Override
    public Drawable createDefaultIcon(Context context) {
        // Suggestions always get a plain grey placeholder and never touch the database or the icon
        // loader.
        if (Intrinsics.areEqual(this.shortcut.type, "suggestion")) {
            return new SpacedItem(DrawableHelper.getColor(this.context, R.color.grey_100));
        } else if (Intrinsics.areEqual(this.shortcut.type, "quickSearch")) {
            IconBitmap icon = null;

            if (this.shortcut.packageName != null) {
                ComponentName cn;
                String classNameStr = null;

                // A component name that is missing or fails to parse leaves the class name null,
                // so the lookup is keyed on the package alone.
                if (this.shortcut.componentName != null && (cn = ComponentName.unflattenFromString(this.shortcut.componentName)) != null) {
                    classNameStr = cn.getClassName();
                }

                Database database = this.getDatabase();
                IconDao dao = database.getIconDao();
                long serialNumber = this.getPreferences().mySerialNumber;

                // The user serial number from preferences is part of the icon key, along with the
                // package and class name.
                byte[] data = dao.findIcon(this.shortcut.packageName, classNameStr, serialNumber);

                if (data == null) {
                    // No icon stored for this class name; fall back to the icon stored for the package
                    data = classNameStr != null ? dao.findIcon(this.shortcut.packageName, null, serialNumber) : null;
                }

                icon = CachedIcon.Companion.create(data);
            }

            // A quickSearch shortcut with no package name, or whose stored data yields no icon,
            // falls through to the generic path below.
            if (icon != null) {
                return icon;
            }
        }

        // Builds an icon from the shortcut's URI, label and package, then draws it at the pool's
        // density.
        Drawable d = ((AppIconLoader)this.iconLoaderLazy.getValue()).createIcon(this.shortcut.iconUri, this.shortcut.plainLabel, this.shortcut.packageName);
        Bitmap bitmap = this.getBitmapPool().getBitmapProvider().createBitmap(d, BitmapConfig.DEFAULT, this.getBitmapPool().getDensity(), true);
        return new IconBitmap(bitmap);
    }

    @Override
    public boolean isWidget() {
        return true;
    }

    @Override
    public void bindView(LauncherInitializer initializer, View parent, ListItem listItem, Bundle launchOptions) {
        SesameShortcut shortcut = this.shortcut;
        SesameIntegration integration = AppComponent.lookup(SesameIntegration.class);

        // Runs the shortcut's first action through Sesame and shows an error when that fails
        if (integration.isReady()) {
            if (!SesameFrontend.runAction(integration.context, kotlin.collections.ArraysKt.firstOrNull(shortcut.actions))) {
                Context ctx = integration.context;
                ToastUtils.showToast(ctx, R.string.error_unknown, ctx, 0);
            }
        }
    }

    public ShortcutItem(AppComponent app, SesameShortcut shortcut, int longClickIndex) {
        // A null package falls back to "ninja.sesame.app.edge" for the user key. The user part
        // always comes from the owning app's unique id.
        super(app,
                new UserKey(shortcut.packageName == null ? "ninja.sesame.app.edge" : shortcut.packageName, app.getUserCache().myUser),
                new AddedItem(longClickIndex, 3),
                shortcut.plainLabel,
                "#",
                null, 0,
                ItemCategory.holder, 0, 0);
        this.shortcut = shortcut;
        String sourceLabel = null;

        // This query runs on the constructing thread. Suggestions and appComponent shortcuts skip
        // it and keep a null source label.
        if (!Intrinsics.areEqual(shortcut.type, "suggestion") && !Intrinsics.areEqual(shortcut.type, "appComponent")) {
            Database database = this.getDatabase();

            PackageLabel[] labels = database.getIconDao().findByPackage(shortcut.packageName, this.getPreferences().mySerialNumber);

            // The first matching label wins; no match leaves sourceLabel null.
            PackageLabel pair = kotlin.collections.ArraysKt.firstOrNull(labels);
            if (pair != null) {
                sourceLabel = pair.getLabel();
            }
        }

        this.sourceLabel = sourceLabel;
    }

    /** Whether the shortcut opens a folder of Sesame entries (type "folder"). */
    public boolean isFolder() {
        return Intrinsics.areEqual(this.shortcut.type, "folder");
    }

    /**
     * The shortcut's kind, as the FAB icon reads it: 2 for Sesame's own entries (suggestions and
     * quick searches), 1 for an app component, 0 for any other link.
     */
    public int getKind() {
        if (Intrinsics.areEqual(this.shortcut.type, "suggestion") || Intrinsics.areEqual(this.shortcut.type, "quickSearch")) {
            return 2;
        }
        return Intrinsics.areEqual(this.shortcut.type, "appComponent") ? 1 : 0;
    }
}
