/*
 * Callback receiving a view and its new bounds after a layout change.
 */
package app.core;

import android.view.View;

public interface ViewLayoutListener {
	void onLayoutChange(View v, int left, int top, int right, int bottom);
}
