/*
 * Tile with an on/off value whose click flips the switch widget of its SwitchViewHolder.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchItem extends TileItem {
	
	public final boolean checked;
	
	public SwitchItem(AppOptionsSheet sheet, LauncherEventType orderIndex, long id, int layout, Drawable icon, CharSequence title,
		CharSequence subtitle, boolean checked) {
		// 554 sets bits 0x200, 0x20, 0x8 and 0x2: the tile is enabled, the unused resource ids are
		// zeroed, and icon, title, subtitle, id and layout stay as passed.
		super(sheet, orderIndex, 0, icon, 0, title, 0, subtitle,
			id, layout,
			false, 554);
		this.checked = checked;
	}
	
	@Override
	public void onClick(RecyclerView.ViewHolder holder, View view) {
		((SwitchViewHolder)holder).toggle.toggle();
	}
	
}
