/*
 * Indexes certificates by subject name and finds a certificate's issuer among them. The
 * constructor groups each certificate under its subject principal in insertion order. findIssuer
 * looks up the certificate's issuer principal and tries each certificate with that subject until
 * one's public key verifies the signature.
 */
package app.core;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements CertificateFinder {
  public final Map<X500Principal, Set<X509Certificate>> certificatesBySubject;

  public CertificateIndex(X509Certificate... certificates) {
    // Each value is a LinkedHashSet, so a certificate passed twice is stored once and candidates
    // keep the order they were given in.
    Map map = new LinkedHashMap();

    for (X509Certificate x509Certificate : certificates) {
      X500Principal key = x509Certificate.getSubjectX500Principal();
      Object existing = map.get(key);
      if (existing == null) {
        existing = new LinkedHashSet();
        map.put(key, existing);
      }

      ((Set) existing).add(x509Certificate);
    }

    this.certificatesBySubject = map;
  }

  @Override
  public boolean equals(Object other) {
    return other == this || other instanceof CertificateIndex && CollectionUtils.equalMaps(((CertificateIndex) other).certificatesBySubject, this.certificatesBySubject);
  }

  @Override
  public int hashCode() {
    return this.certificatesBySubject.hashCode();
  }

  // Returns the first certificate of the issuer's subject whose key verifies the given certificate.
  @Override
  public X509Certificate findIssuer(X509Certificate certificate) {
    X500Principal issuer = certificate.getIssuerX500Principal();

    Set<X509Certificate> candidates = this.certificatesBySubject.get(issuer);
    if (candidates == null) {
      return null;
    }

    // Any exception from verify, such as a key that does not match, marks that candidate as failed
    // and the loop moves on. If no candidate verifies, the method returns null, just as when the
    // issuer name is absent.
    for (X509Certificate candidate : candidates) {
      boolean verified;
      try {
        certificate.verify(candidate.getPublicKey());
        verified = true;
      } catch (Exception e) {
        verified = false;
      }

      if (verified) {
        return candidate;
      }
    }

    return null;
  }
}
