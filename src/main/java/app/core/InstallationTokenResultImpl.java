/*
 * Immutable value holding an installation token with its expiration and creation timestamps,
 * exposed through the InstallationTokenResult getters, with value-based equals, hashCode and
 * toString.
 */
package app.core;

public final class InstallationTokenResultImpl extends app.core.InstallationTokenResult {

  public final String token;

  public final long tokenExpirationTimestamp;

  public final long tokenCreationTimestamp;

  public InstallationTokenResultImpl(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp,
      InstallationTokenResultImpl$AccessMarker marker) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.tokenCreationTimestamp = tokenCreationTimestamp;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public long getTokenExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public long getTokenCreationTimestamp() {
    return tokenCreationTimestamp;
  }

  @Override
  public String toString() {
    return "InstallationTokenResult{"
        + "token=" + token
        + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
        + ", tokenCreationTimestamp=" + tokenCreationTimestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any InstallationTokenResult and compares through its getters, so an equal result of
    // another implementation matches; a null token here throws NullPointerException.
    if (o instanceof app.core.InstallationTokenResult) {
      app.core.InstallationTokenResult that = (app.core.InstallationTokenResult) o;
      return this.token.equals(that.getToken())
          && this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
          && this.tokenCreationTimestamp == that.getTokenCreationTimestamp();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and xors in each field in turn. Each long is folded by xoring its high
    // 32 bits into the low ones before the int cast; for example, 0x1_0000_0002 contributes 1 ^ 2
    // = 3 in the low bits.
    int h = 1;
    h *= 1000003;
    h ^= token.hashCode();
    h *= 1000003;
    h ^= (tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp;
    h *= 1000003;
    h ^= (tokenCreationTimestamp >>> 32) ^ tokenCreationTimestamp;
    return h;
  }

}
