/*
 * Caches the device's user profiles and their serial numbers, answering lookups in both directions
 * under the object's own lock. The constructor records the current process user and its serial,
 * then populateCaches fills two maps: serialLru from serial to user, and userSerials from user to
 * serial. Lookups for the current user skip the lock and read the constructor fields. Quiet-mode
 * state reads false here and is only filled in by subclasses.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;

import dralalio.launcher.util.EntityException;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class UserCache
{
	public static final UserCacheTag Companion = new UserCacheTag();

	public final UserManager userManager;

	public final PackageManager packageManager;

	/* The user for the current process. */
	public final UserHandle myUser;

	/* Serial number of the user for the current process. */
	public final long mySerialNumber;

	//region /* Access guarded by itself */

	public LongSparseArray<UserHandle> serialLru;

	/**
	 * Keys are the profiles returned by getUserProfiles, so getUserList and quiet snapshots cover
	 * only those users.
	 */
	public ArrayMap<UserHandle, Long> userSerials;

	//endregion

	public UserCache(Context context, kotlin.jvm.internal.DefaultConstructorMarker log)
	{
		this.userManager = ContextCompat.getSystemService(context, UserManager.class);
		this.packageManager = context.getPackageManager();
		this.myUser = Process.myUserHandle();
		this.mySerialNumber = this.userManager.getSerialNumberForUser(this.myUser);
		// Must run before any lookup, since getSerialNumber, getUserList and
		// getUserForSerialNumber dereference the maps it creates.
		this.populateCaches();
	}

	/** quietModeSnapshot under the getter name some callers use. */
	@NonNull
	public final QuietModeSnapshot getQuietModeSnapshot()
	{
		return quietModeSnapshot();
	}

	@NonNull
	public final QuietModeSnapshot quietModeSnapshot()
	{
		QuietModeSnapshot quietModeSnapshot;

		// The snapshot calls getUserList and isQuietModeEnabled while this lock is held; the
		// nested synchronized in getUserList is reentrant.
		synchronized (this)
		{
			quietModeSnapshot = new QuietModeSnapshot(this);
		}

		return quietModeSnapshot;
	}

	public final long getSerialNumberOrThrow(@NonNull UserHandle user)
	{
		long serial = this.getSerialNumber(user);

		// -1 is getSerialNumber's not-found marker, turned here into an EntityException.
		if (serial == -1L) throw new EntityException("serial number invalid", null, 2);

		return serial;
	}

	public final boolean isCurrentUser(@NonNull UserHandle other)
	{
		return Intrinsics.areEqual(other, this.myUser);
	}

	public boolean isQuietModeEnabled(UserHandle user)
	{
		// Base rule: no user is quiet; UserCacheApi24 overrides this.
		return false;
	}

	/* Returns -1 when the user has no known serial number. */
	public final long getSerialNumber(@Nullable UserHandle user)
	{
		if (Intrinsics.areEqual(user, this.myUser)) return this.mySerialNumber;

		// Null is checked after the current-user test, which a null user fails.
		if (user == null) return -1L;

		synchronized (this)
		{
			Long value = this.userSerials.get(user);

			if (value != null) return value;
		}

		return -1L;
	}

	public final void populateCaches()
	{
		synchronized (this)
		{
			this.serialLru = new LongSparseArray<UserHandle>(10);
			this.userSerials = new ArrayMap<UserHandle, Long>();

			List<UserHandle> users = this.userManager.getUserProfiles();

			// When the profile list is null both maps stay empty but non-null, so lookups return
			// -1, null or an empty list.
			if (users == null) return;

			for (UserHandle user : users)
			{
				long serial = this.userManager.getSerialNumberForUser(user);

				// For example, a profile with serial 10 goes in as 10 to user in serialLru and
				// user to 10 in userSerials.
				this.serialLru.put(serial, user);
				this.userSerials.put(user, serial);
			}
		}
	}

	public final String badgeLabel(@Nullable String unbadgedLabel, @Nullable UserHandle user)
	{
		if (unbadgedLabel == null) return "";

		// Without a user the label is returned unbadged.
		if (user == null) return unbadgedLabel;

		return this.packageManager.getUserBadgedLabel(unbadgedLabel, user).toString();
	}

	/** An item's label with the badge of its user profile (widgets read it so). */
	public final String resolveLabel(@Nullable CharSequence label, @Nullable UserHandle user)
	{
		return badgeLabel(label == null ? null : label.toString(), user);
	}

	@Nullable
	public final UserHandle getUserForSerialNumber(long userSerial)
	{
		// Current user answered without the lock; other serials come from serialLru, null when
		// unknown.
		if (userSerial == this.mySerialNumber) return this.myUser;

		synchronized (this)
		{
			return this.serialLru.get(userSerial, null);
		}
	}

	@NonNull
	public final List<UserHandle> getUserList()
	{
		List<UserHandle> cachedUsers;

		synchronized (this)
		{
			// Copied under the lock so callers can iterate without holding it.
			cachedUsers = new ArrayList<UserHandle>(this.userSerials.keySet());
		}

		return cachedUsers;
	}
}
