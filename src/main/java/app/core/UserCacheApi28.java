/*
 * Final UserCacheApi25 subclass that only forwards the context.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(28)
public final class UserCacheApi28 extends UserCacheApi25
{
	public UserCacheApi28(Context context)
	{
		super(context);
	}
}
