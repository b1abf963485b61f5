/*
 * Adapts a two-argument Kotlin function call into a sheet option click: invoke takes the clicked
 * View and its SheetItem and forwards them, with the sheet and holder stored at construction, to
 * AppOptionsSheet.onOptionClick.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.view.View;

public final class ClickHandler extends Lambda implements Function2 {
	public final AppOptionsSheet sheet;
	public final ClickableViewHolder holder;

	public ClickHandler(AppOptionsSheet sheet, ClickableViewHolder viewholder) {
		super(2);
		this.sheet = sheet;
		this.holder = viewholder;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		View view = (View) obj;
		SheetItem item = (SheetItem) obj2;
		AppOptionsSheet.onOptionClick(this.sheet, item, this.holder, view);
		return Unit.INSTANCE;
	}

}
