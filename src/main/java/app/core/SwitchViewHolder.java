/*
 * Header tile holder that also drives a SwitchCompat: bind fills the shared views, then sets the
 * switch from the SwitchItem's checked value.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import dralalio.launcher.R;

public final class SwitchViewHolder extends HeaderTileViewHolder {
	
	public final SwitchCompat toggle;
	
	public SwitchViewHolder(AppOptionsSheet sheet, View itemView) {
		super(sheet, itemView);
		this.toggle = itemView.findViewById(R.id.compound_button);
	}
	
	@Override
	public void bind(TileItem tileitem) {
		super.bind(tileitem);
		// The cast requires this holder to be bound only to SwitchItem tiles.
		this.toggle.setChecked(((SwitchItem)tileitem).checked);
	}
	
}
