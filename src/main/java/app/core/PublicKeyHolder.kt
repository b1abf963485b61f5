package app.core

import java.security.PublicKey

/**
 * The backend's signing key and this device's id, against which tokens are verified.
 */
class PublicKeyHolder(val did: String, val publicKey: PublicKey)
