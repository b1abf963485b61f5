/*
 * Base entry of the options sheet list: each item carries an order key, an id and a type, which
 * the adapter uses to sort rows, match them across updates and pick their layout. The base onClick
 * does nothing and isEnabled reports false; subclasses override them.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import kotlin.NoWhenBranchMatchedException;

public class SheetItem implements BaseAdapter.Item {
	
	public final LauncherEventType orderIndex;
	public final long id;
	public final int type;
	
	public SheetItem(AppOptionsSheet sheet, LauncherEventType orderIndex, long id, int type) {
		this.orderIndex = orderIndex;
		this.id = id;
		this.type = type;
	}
	
	public void onClick(RecyclerView.ViewHolder holder, View view) {

	}
	
	@Override
	public int compareTo(Object item) {
		SheetItem other = (SheetItem)item;
		// Ordering depends on orderIndex alone; id and type play no part.
		int comparison = this.orderIndex.compareTo(other.orderIndex);
		return comparison == 0 ? 0 : comparison;
	}
	
	@Override
	public int getLayoutResId() {
		// TileTypes.kindOf maps the type to a kind from 0 to 3, each with its own layout; any
		// other kind throws NoWhenBranchMatchedException.
		switch (TileTypes.kindOf(this.type)) {
			case 0:
				return R.layout.dialog_sheet_tile_switch;
			case 1:
				return R.layout.dialog_sheet_tile_no_selection_indicator;
			case 2:
				return R.layout.dialog_sheet_tile_divider;
			case 3:
				return R.layout.details_sheet_tile_secondary;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
	
	@Override
	public boolean areContentsTheSame(Object other) {
		final boolean equals;
		equals = false;

		return equals;
	}
	
	@Override
	public boolean areItemsTheSame(Object other) {
		// Items with equal ids count as the same row, whatever their other fields.
		return this.id == ((SheetItem) other).id;
	}
	
	public boolean isEnabled() {
		return false;
	}
	
}
