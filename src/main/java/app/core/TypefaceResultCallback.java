/*
 * Font-request callback that writes the retrieved typeface, or the fallback on failure, into the
 * shared FontRequestState. Results are ignored once dispatched is set.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceResultCallback extends ResultCallback {
	/**
	 * Set by applyTypeface through the state's pendingCallback, which may be a different callback
	 * than the one receiving the result.
	 */
	public boolean dispatched;
	public final FontRequestCallback callback;
	public final Typeface fallbackTypeface;
	/**
	 * The failure code is ignored, and the fallback typeface given at construction is applied
	 * instead.
	 */
	@Override
	public void onFailed(int i) {
		applyTypeface(this.fallbackTypeface);
	}
	public final void applyTypeface(Typeface typeface) {
		if (this.dispatched) {
			return;
		}
		FontRequestState multiCursorState = ((ReferenceHolder) this.callback).source;
		TypefaceResultCallback typefaceResultCallback = multiCursorState.pendingCallback;
		if (typefaceResultCallback != null) {
			typefaceResultCallback.dispatched = true;
		}
		// Compares by reference before assigning, so finish runs only when a different Typeface
		// object replaces the stored one.
		boolean z = multiCursorState.typeface != typeface;
		if (multiCursorState.typeface != typeface) {
			multiCursorState.typeface = typeface;
		}
		if (z) {
			multiCursorState.finish();
		}
	}
	@Override
	public void onFontRetrieved(Typeface typeface, boolean z) {
		applyTypeface(typeface);
	}
	public TypefaceResultCallback(FontRequestCallback lockedMethodFactory, Typeface typeface) {
		super(1);
		this.fallbackTypeface = typeface;
		this.callback = lockedMethodFactory;
	}
}
