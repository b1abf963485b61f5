/*
 * Launcher list entry for an app widget provider. The constructor derives the base item's user key
 * and profile-badged label from the AppWidgetProviderInfo, and loads a description only when
 * descriptions are enabled. The default icon is the provider's preview image, otherwise its tinted
 * icon wrapped in a preview drawable. Widgets sort by minimum area.
 */
package app.core;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

public final class WidgetItem extends LauncherItem implements Comparable<WidgetItem> {
    public static final WidgetItemCompanion Companion = new WidgetItemCompanion();
    public final AppWidgetProviderInfo providerInfo;
    public final CharSequence description;
    public final MessageTarget widgetKey;

    @Override
    public Drawable createDefaultIcon(final Context context) {
        Drawable icon;
        // A preview image, when present, is returned directly and the icon path is skipped.
        Drawable icon2 = this.providerInfo.loadPreviewImage(this.context, 0);
        if (icon2 != null) {
            return icon2;
        }

        final var rawIcon = providerInfo.loadIcon(this.context, 0);
        // Yields null when the provider offers neither a preview nor an icon.
        if (rawIcon == null) {
            icon = null;
        } else {
            // Tints the raw icon in user-badge mode, then wraps it together with the provider
            // info.
            icon = new WidgetPreviewDrawable(this.context, this.screen.getIconCache().getTintHelper().tint(rawIcon, holder, null, CachedIcon.TintMode.USER_BADGE), this.providerInfo);
        }

        return icon;
    }

    @Override
    public void bindView(final LauncherInitializer componentBase, final View view, final ListItem item, final Bundle extras) {
    }

    @Override
    public int compareTo(final WidgetItem other) {
        AppWidgetProviderInfo provider = this.providerInfo;
        // Area is minHeight times minWidth. For example, a 100 by 200 widget (20000) sorts before
        // a 150 by 150 one (22500).
        int thisSize = provider.minHeight * provider.minWidth;
        provider = other.providerInfo;
        int otherSize = provider.minHeight * provider.minWidth;
        return thisSize - otherSize;
    }

    public WidgetItem(AppComponent component, int id, AppWidgetProviderInfo providerInfo) {
        // The user key pairs the provider's package name with its profile, and the label is the
        // package manager's provider label badged for that profile.
        super(
                component,
                new UserKey(providerInfo.provider.getPackageName(), providerInfo.getProfile()),
                new AddedItem(id, 7),
                component.getUserCache().badgeLabel(providerInfo.loadLabel(component.context.getPackageManager()).toString(), providerInfo.getProfile()),
                "#",
                null,
                0,
                ItemCategory.WIDGET,
                0,
                0);
        this.providerInfo = providerInfo;
        // Unlike the user key, this keeps the full provider component, not just the package.
        this.widgetKey = new MessageTarget(providerInfo.provider, providerInfo.getProfile());
        // Null whenever descriptions are disabled, so any reader of description must allow for
        // null.
        this.description = AppItem.DESCRIPTIONS_ENABLED ? this.providerInfo.loadDescription(this.context) : null;
    }
}
