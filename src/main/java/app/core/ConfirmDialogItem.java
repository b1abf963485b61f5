package app.core;

import android.view.View;

import dralalio.launcher.dialog.DialogManager;

/**
 * A dialog entry wrapping an item. When dismissable, a click dismisses the dialog instead of the
 * wrapped item's handling. A long press always opens the removal dialog for the presenter.
 */
public class ConfirmDialogItem extends WrappedItem implements LauncherDialogBase {
	public final boolean dismissable;
	public final LauncherItem presenter;
	public final DialogSpec dialogSpec;

	public ConfirmDialogItem(LauncherInitializer context, LauncherItem presenter, LauncherItem item, int messageRes, boolean dismissable, int ordinal, int subOrdinal) {
		super(context, ordinal, item, 0L, null, 24);
		this.presenter = presenter;
		this.dismissable = dismissable;
		dialogSpec = new DialogSpec(subOrdinal, messageRes, 0, 4);
	}

	// Bits 0x20 and 0x40 of the mask replace the ordinal and sub-ordinal with their defaults.
	public ConfirmDialogItem(LauncherInitializer context, LauncherItem presenter, LauncherItem item, int messageRes, boolean dismissable, int ordinal, int subOrdinal, int defaultsMask) {
		// For example, a mask of 0x60 gives ordinal 9 and sub-ordinal 3 whatever was passed in.
		// Other bits of the mask are ignored.
		this(context, presenter, item, messageRes, dismissable, (defaultsMask & 0x20) != 0 ? 9 : ordinal, (defaultsMask & 0x40) != 0 ? 3 : subOrdinal);
	}
	
	@Override
	public void onClick(ReusableViewHolder viewHolder, View itemView) {
		if (dismissable) {
			init.dialogManager.dismiss(false);
			return;
		}
		super.onClick(viewHolder, itemView);
	}
	
	@Override
	public boolean onLongClick(ReusableViewHolder reusableViewHolder, View itemView) {
		DialogManager.show(init.dialogManager, true, false, 0, new RemovalDialogSpec(presenter, asItem()), 4);
		// Returning true consumes the long press.
		return true;
	}

	@Override
	public DialogSpecBase getDialogSpec() {
		return dialogSpec;
	}

	@Override
	public int compareTo(Object o) {
		return LauncherDialogBase.DefaultImpls.compareTo(this, (OrderedItem) o);
	}

	@Override
	public int getPriority() {
		return 0;
	}

}
