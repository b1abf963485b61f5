package app.core

import android.util.Base64
import org.json.JSONObject

/**
 * A JSON web token as sent by the backend: `header.payload.signature`, each part base64url.
 * The payload's claims are read as strings; the signature is kept encoded.
 */
class JwtToken(val encoded: String) {
    interface Claim {
        val value: String?
    }

    class Value(override val value: String?) : Claim

    class Claims(val byName: Map<String, Claim>) {
        val issuer: String? get() = byName["iss"]?.value
    }

    private val parts = encoded.split('.')

    val signature: String = parts.getOrElse(2) { "" }

    val claims: Claims = Claims(parseClaims(parts.getOrElse(1) { "" }))

    private fun parseClaims(payload: String): Map<String, Claim> {
        if (payload.isEmpty()) return emptyMap()
        val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
        val result = LinkedHashMap<String, Claim>()
        for (key in json.keys()) {
            result[key] = Value(if (json.isNull(key)) null else json.get(key).toString())
        }
        return result
    }
}
