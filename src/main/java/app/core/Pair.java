/*
 * Immutable two-value holder with equality and hashing by value that accept nulls.
 */
package app.core;

import java.util.Objects;

public class Pair<F, S> {
	public final F first;
	public final S second;
	/**
	 * Both members are compared with Objects.equals, so a null matches only a null. The raw
	 * instanceof check lets any Pair match, whatever its type arguments.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair pair = (Pair) obj;
		return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
	}
	/**
	 * XORs the two member hashes, counting null as 0. So (a,b) and (b,a) get the same hash.
	 */
	@Override
	public int hashCode() {
		F f = this.first;
		int hashCode = f == null ? 0 : f.hashCode();
		S s = this.second;
		return hashCode ^ (s != null ? s.hashCode() : 0);
	}
	@Override
	public String toString() {
		return StringBuilderFactory.create("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
	}
	public Pair(F f, S s) {
		this.first = f;
		this.second = s;
	}
}
