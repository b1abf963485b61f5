package app.core;

import android.view.View;

/**
 * This is the header-row counterpart of ClickHandler, bound to a HeaderViewHolder.
 */
public final class HeaderClickHandler extends LambdaBase implements Function2 {
	public final AppOptionsSheet sheet;
	public final HeaderViewHolder holder;

	public HeaderClickHandler(AppOptionsSheet sheet, HeaderViewHolder headerViewHolder) {
		super(2);
		this.sheet = sheet;
		this.holder = headerViewHolder;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Argument order is (view, item), and a wrong type throws on the cast.
		View view = (View) obj;
		SheetItem item = (SheetItem) obj2;
		AppOptionsSheet.onOptionClick(this.sheet, item, this.holder, view);
		return Unit.INSTANCE;
	}

}
