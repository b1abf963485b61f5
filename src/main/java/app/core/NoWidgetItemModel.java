package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An item that exists only in a list or sheet (a card, an option, a "no widget" entry): a title
 * and an icon, with no app, shortcut or widget behind it and nothing stored. Tapping it does
 * nothing by itself; the row that shows it runs its own action.
 */
public class NoWidgetItemModel extends LauncherItem {
    /** Model-only items get keys of their own type, so no two of them are equal. */
    private static final AtomicInteger nextId = new AtomicInteger(1);
    public static final int TYPE = 9;

    public final Drawable icon;
    public final Object extra;
    public final int order;
    private final boolean enabled;
    private final boolean checked;

    public NoWidgetItemModel(AppComponent component, CharSequence title, Drawable icon, Object extra, int order,
                             boolean enabled, boolean checked) {
        super(component, new UserKey(), new AddedItem(nextId.getAndIncrement(), TYPE),
                title == null ? "" : title.toString(), title == null ? "" : title.toString(), icon, 0,
                ItemCategory.DEFAULT_CATEGORY, 0, order);
        this.icon = icon;
        this.extra = extra;
        this.order = order;
        this.enabled = enabled;
        this.checked = checked;
    }

    /**
     * Default-argument form. Bits of mask: 2 titleRes = 0, 4 title from titleRes, 8 iconRes = 0,
     * 16 icon from iconRes, 32 extra = null, 64 order = 0, 128 enabled = true, 256 checked = false.
     */
    public NoWidgetItemModel(AppComponent component, int titleRes, CharSequence title, int iconRes, Drawable icon,
                             Object extra, int order, boolean enabled, boolean checked, int mask) {
        this(component,
                (mask & 4) != 0 ? component.context.getString((mask & 2) != 0 ? 0 : titleRes) : title,
                (mask & 16) != 0 ? iconFor(component.context, (mask & 8) != 0 ? 0 : iconRes) : icon,
                (mask & 32) != 0 ? null : extra,
                (mask & 64) != 0 ? 0 : order,
                (mask & 128) != 0 || enabled,
                (mask & 256) == 0 && checked);
    }

    private static Drawable iconFor(Context context, int iconRes) {
        return iconRes == 0 ? null : AppCompatResources.getDrawable(context, iconRes);
    }

    /** The item's icon (null when it has none). */
    public Drawable getDrawable(Context context) {
        return icon;
    }

    @Override
    public Drawable createDefaultIcon(Context context) {
        return getDrawable(context);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isRemovable() {
        return false;
    }

    @Override
    public void bindView(LauncherInitializer appContext, View view, ListItem listItem, Bundle bundle) {
    }
}
