/*
 * Builds a menu-style item whose title, icon, padding, order, enabled and checked state each come
 * from an argument or a default chosen by defaultsMask. The drawable returned by getDrawable is
 * tinted through the app's icon cache.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableItem extends NoWidgetItemModel {
    public final boolean checked;
    public final UserKey colorSpec;
    public final String description;
    public final boolean enabled;
    public final CachedIcon resources;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public DrawableItem(AppComponent appComponent, int titleRes, String title, int iconRes, Drawable drawable, UserKey userKey, String description, PaddingFunction paddingFunction, int order, boolean enabled, boolean checked, int defaultsMask) {
        // Title and icon are resolved before reaching the superclass: with mask 4 and bit 2 clear,
        // the title is context.getString(titleRes); with mask 16 and bit 8 clear, the icon is
        // loaded from iconRes via AppCompatResources. Without bit 4 or 16 the given title or
        // drawable is used as is.
        super(appComponent, (defaultsMask & 4) != 0 ? appComponent.context.getString((defaultsMask & 2) != 0 ? 0 : titleRes) : title, (defaultsMask & 16) != 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(appComponent.context, (defaultsMask & 8) != 0 ? 0 : iconRes) : drawable, (defaultsMask & 128) != 0 ? null : paddingFunction, (defaultsMask & 256) != 0 ? 0 : order, (defaultsMask & 512) != 0 ? false : enabled, (defaultsMask & 1024) != 0 ? false : checked);
        checked = (defaultsMask & 1024) != 0 ? false : checked;
        // userKey has no default bit, so it is always stored as passed, null included.
        this.colorSpec = userKey;
        this.description = (defaultsMask & 64) != 0 ? null : description;
        this.enabled = (defaultsMask & 512) != 0 ? false : enabled;
        this.checked = checked;
        // The icon cache supplies both the tint helper and the tint mode used later in
        // getDrawable.
        this.resources = appComponent.iconCache;
    }

    @Override
    public Drawable getDrawable(Context context) {
        Drawable drawable = super.getDrawable(context);
        // A missing base drawable is returned as null without tinting.
        if (drawable == null) {
            return null;
        }
        return this.resources.getTintHelper().tint(drawable, this.colorSpec, this.description, this.resources.getTintMode());
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }
}
