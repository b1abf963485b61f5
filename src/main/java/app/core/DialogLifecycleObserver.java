/*
 * Routes each incoming sheet value to the dialog manager or clears the host's sheet, depending on
 * the host lifecycle. A non-null sheet is dispatched only while the host is at least STARTED.
 * Otherwise, and for a null value, any holder is cleared and the host's sheet is set to null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;

import dralalio.launcher.dialog.DialogManager;

public final class DialogLifecycleObserver implements ValueConsumer
{
	public final ParentView host;

	public final DialogManager dialogManager;

	public DialogLifecycleObserver(ParentView host, DialogManager dialogManager)
	{
		this.host = host;
		this.dialogManager = dialogManager;
	}

	@Override public final void accept(Object value)
	{
		ParentView host = this.host;
		DialogManager dm = this.dialogManager;
		SheetBase sheet = (SheetBase) value;

		if (sheet != null)
		{
			SheetViewHolder svh = host.getSheetViewHolder();
			boolean canShowSheet = host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);

			if (canShowSheet)
			{
				if (svh != null)
				{
	                // An equal sheet already in the holder is left as is, so a repeated value
	                // neither clears nor re-dispatches it.
	                if (!Intrinsics.areEqual(svh.sheet, sheet))
	                {
						svh.clear();
	                    dm.dispatchEvent(host, sheet);
	                }
				}
                else dm.dispatchEvent(host, sheet);
			}
			else
			{
				// Before STARTED the sheet is dropped rather than queued.
				if (svh != null) svh.clear();
				host.setSheet(null);
			}
		}
		else
		{
			SheetViewHolder svh = host.getSheetViewHolder();

			if (svh != null) svh.clear();

			host.setSheet(null);
		}
	}
}
