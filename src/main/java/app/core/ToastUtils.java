/*
 * Shows a toast in context2, with text from string resource n looked up through the first context.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

	public static void showToast(Context context, int n, Context context2, int duration) {
		Toast.makeText(context2, context.getString(n), duration).show();
	}
	
}
