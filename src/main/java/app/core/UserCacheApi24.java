/*
 * UserCache variant that asks UserManager whether each user is in quiet mode instead of always
 * reporting false.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.UserHandle;

@TargetApi(24)
public class UserCacheApi24 extends UserCache
{
	public UserCacheApi24(Context context)
	{
		super(context, null);
	}

	@Override public boolean isQuietModeEnabled(UserHandle user)
	{
		return this.userManager.isQuietModeEnabled(user);
	}
}
