/*
 * UserCacheApi24 subclass that only forwards the context and adds nothing.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(25)
public class UserCacheApi25 extends UserCacheApi24
{
	public UserCacheApi25(Context context)
	{
		super(context);
	}
}
