/*
 * Calls ViewGroup.suppressLayout directly on API 29 and above. Below that it tries the same call
 * and, on NoSuchMethodError, clears a static flag so later calls skip it.
 */
package app.core;

import android.os.Build;
import android.view.ViewGroup;

public class LayoutSuppressor {
	public static boolean useLegacySuppress = true;
	
	public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
		if (Build.VERSION.SDK_INT >= 29)
			viewGroup.suppressLayout(suppress);
		else {
			if (LayoutSuppressor.useLegacySuppress) {
				try {
					viewGroup.suppressLayout(suppress);
				} catch (NoSuchMethodError error) {
					// Once cleared, the flag stays false for the process, so suppression is no
					// longer attempted on that device.
					useLegacySuppress = false;
				}
			}
		}
	}
}
