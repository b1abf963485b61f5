/*
 * Records every user's quiet-mode flag from a UserCache once, at construction, so later lookups
 * read this map instead of querying the cache again.
 */
package app.core;

import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class QuietModeSnapshot
{
	public final Map<UserHandle, Boolean> quietStates;

	public QuietModeSnapshot(UserCache userCache)
	{
		List<UserHandle> userSet = userCache.getUserList();
		Map states;

		// With one user or none the map stays empty, so isQuiet reports false for any user.
		if (userSet.size() > 1)
		{
			ArrayList<Pair<UserHandle, Boolean>> pairs =
					new ArrayList<Pair<UserHandle, Boolean>>(CollectionsKt.collectionSizeOrDefault(userSet, 10));

			for (UserHandle user : userSet)
			{
				pairs.add(new Pair<UserHandle, Boolean>(user, userCache.isQuietModeEnabled(user)));
			}

			states = MapsKt.toMap(pairs);
		}
		else states = MapsKt.emptyMap();

		this.quietStates = states;
	}

	public final boolean isQuiet(UserHandle user)
	{
		Boolean quiet = this.quietStates.get(user);

		// Users missing from the map count as not quiet.
		return quiet == null ? false : quiet;
	}
}
