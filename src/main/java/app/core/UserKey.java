package app.core;

import android.os.UserHandle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity made of a name and a user handle.
 */
public final class UserKey {
	public String name;
	public UserHandle user;
	
	public UserKey() {
		this.name = "";
		this.user = null;
	}
	
	public UserKey(AppComponent component, String name, long handle) {
		// A serial that does not match a user leaves user as whatever getUserForSerial returns.
		UserHandle user = component.userManager.getUserForSerialNumber(handle);
		this.name = name;
		this.user = user;
	}

	public UserKey(String name, UserHandle user) {
		this.name = name;
		this.user = user;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UserKey)) {
			return false;
		}
		String name = this.name;
		UserKey other = (UserKey)o;
		if (!Intrinsics.areEqual(name, other.name)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.user, other.user)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// name must not be null, or hashCode throws. Example: name "a" gives 97 * 31 = 3007, plus
		// the user hash.
		int name = this.name.hashCode();
		UserHandle user = this.user;
		int n;
		// A null user adds 0, matching the null-tolerant equals.
		if (user == null) {
			n = 0;
		} else {
			n = ((Object)user).hashCode();
		}
		return n + name * 31;
	}
	
	@Override
	public String toString() {
		// Produces Pu('name', user).
		final StringBuilder builder = new StringBuilder("Pu('");
		builder.append(this.name).append("', ").append(this.user);
		builder.append(')');
		return builder.toString();
	}
}
