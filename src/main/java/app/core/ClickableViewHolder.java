/*
 * View holder for plain sheet rows; its constructor registers a ClickHandler bound to itself, so
 * clicks on the row reach AppOptionsSheet.onOptionClick.
 */
package app.core;

import android.view.View;

public final class ClickableViewHolder extends BaseAdapter.BaseViewHolder<SheetItem> {
	
	public ClickableViewHolder(AppOptionsSheet sheet, View itemView) {
		super(sheet, itemView);
		sheet.attachClickHandler(this, itemView, new ClickHandler(sheet, this));
	}
	
	@Override
	public void bind(SheetItem sheet) {
		
	}
	
}
