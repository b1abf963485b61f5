/*
 * Turns the (View, SheetItem) pair given to invoke into a call to AppOptionsSheet.onOptionClick,
 * adding the sheet and header holder captured at construction; invoke returns Unit.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * This is the header-row counterpart of ClickHandler, bound to a HeaderTileViewHolder.
 */
public final class HeaderClickHandler extends Lambda implements Function2 {
	public final AppOptionsSheet sheet;
	public final HeaderTileViewHolder holder;

	public HeaderClickHandler(AppOptionsSheet sheet, HeaderTileViewHolder headerViewHolder) {
		// The arity of 2 passed to Lambda matches the two arguments invoke takes.
		super(2);
		this.sheet = sheet;
		this.holder = headerViewHolder;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		View view = (View) obj;
		SheetItem item = (SheetItem) obj2;
		AppOptionsSheet.onOptionClick(this.sheet, item, this.holder, view);
		return Unit.INSTANCE;
	}

}
