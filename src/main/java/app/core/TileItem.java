/*
 * Sheet item with an icon, title, subtitle and enabled flag, built from direct values or resource
 * ids. The constructor's permissions bitmask decides, field by field, whether each given value is
 * kept or replaced, and the resolve helpers apply those bits before the fields are set.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class TileItem extends SheetItem {
	
	// Bits of permissions select the default value for an argument instead of the one passed.
	private static long resolveId(long id, int permissions) {
		if ((permissions & 0x80) != 0) {
			id = IdGenerator.nextGlobalId();
		}
		return id;
	}
	
	private static Drawable resolveIcon(AppOptionsSheet sheet, int iconRes, Drawable icon, int permissions) {
		// 0x2 zeroes the resource id, so together with 0x4 the icon resolves to null instead of
		// being loaded.
		if ((permissions & 0x2) != 0) {
			iconRes = 0;
		}
		if ((permissions & 0x4) != 0) {
			// Under 0x4 the passed drawable is ignored: a non-zero iconRes is loaded from the
			// sheet's context, and zero gives null.
			icon = iconRes != 0 ? ContextCompat.getDrawable(sheet.context, iconRes) : null;
		}
		return icon;
	}
	
	private static CharSequence resolveTitle(AppOptionsSheet sheet, int titleRes, CharSequence title, int permissions) {
		// Bits 0x8 and 0x10 here, and 0x20 and 0x40 for the subtitle, follow the same pattern as
		// the icon bits.
		if ((permissions & 0x8) != 0) {
			titleRes = 0;
		}
		if ((permissions & 0x10) != 0) {
			title = titleRes != 0 ? sheet.context.getString(titleRes) : null;
		}
		return title;
	}
	
	private static CharSequence resolveSubtitle(AppOptionsSheet sheet, int subtitleRes, CharSequence subtitle, int permissions) {
		if ((permissions & 0x20) != 0) {
			subtitleRes = 0;
		}
		if ((permissions & 0x40) != 0) {
			subtitle = subtitleRes != 0 ? sheet.context.getString(subtitleRes) : null;
		}
		return subtitle;
	}
	
	public final Drawable icon;
	public boolean enabled;
	public final CharSequence title;
	public final CharSequence subtitle;
	
	public TileItem(AppOptionsSheet sheet, LauncherEventType orderIndex, int iconRes, Drawable icon,
		int titleRes, CharSequence title, int subtitleRes, CharSequence subtitle,
		long defaultId, int defaultType, boolean enabledByDefault, int permissions) {
		super(sheet, orderIndex, resolveId(defaultId, permissions),
			(permissions & 0x100) != 0 ? 2 : defaultType);
		this.title = resolveTitle(sheet, titleRes, title, permissions);
		this.subtitle = resolveSubtitle(sheet, subtitleRes, subtitle, permissions);
		this.enabled = ((permissions & 0x200) != 0) ? true : enabledByDefault;
		Drawable initialIcon = resolveIcon(sheet, iconRes, icon, permissions);
		// A non-null icon is wrapped in ScaledInsetDrawable with factor 0.6666667; a null icon
		// stays null.
		Drawable resolvedIcon = initialIcon != null ? new ScaledInsetDrawable(initialIcon, 0.6666667F) : null;
		this.icon = resolvedIcon;
	}
	
	@Override
	public final boolean isEnabled() {
		return this.enabled;
	}
	
}
