/*
 * Adapts an Action to a Play services success listener: each success calls target.perform and
 * ignores the Void result.
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VoidResultListener implements OnSuccessListener<Void> {
	public final Action target;
	@Override
	public final void onSuccess(Void result) {
		this.target.perform();
	}
	public VoidResultListener(Action runnable) {
		this.target = runnable;
	}
}
