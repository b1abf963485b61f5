/*
 * Adapts SSL socket handling to Bouncy Castle JSSE sockets by reading the negotiated ALPN protocol
 * and writing the offered protocol names into the socket's parameters. The companion factory
 * builds a platform only when the flag GfoNNpoQj67k1wW7fXT is set and the socket is a BCSSLSocket.
 */
package app.core

import okhttp3.internal.platform.lkGmsXlkBCsKuIk7M7
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

/**
 * Minimal Bouncy Castle platform
 */
class BouncyCastleSslPlatform: SocketPlatform {
    override fun isSupported(): Boolean
        = lkGmsXlkBCsKuIk7M7.GfoNNpoQj67k1wW7fXT

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Unchecked cast, so a non-Bouncy Castle socket throws ClassCastException here.
        val bcSocket = socket as BCSSLSocket
        val alpnResult = bcSocket.applicationProtocol
        // An empty protocol is mapped to null, so callers see one "nothing negotiated" value.
        return if (alpnResult.isNullOrEmpty()) null else alpnResult
    }

    override fun isBouncyCastleSocket(socket: SSLSocket): Boolean
        = socket is BCSSLSocket

    override fun configureProtocols(socket: SSLSocket, hostname: String, list: List<Protocol>) {
        // Other socket types are left untouched.
        if (isBouncyCastleSocket(socket)) {
            val bcSocket = socket as BCSSLSocket

            // The parameters are fetched, changed and set back as a whole.
            val parameters = bcSocket.parameters
            parameters.applicationProtocols = TlsPlatform.alpnProtocolNames(list).toTypedArray()
            bcSocket.parameters = parameters
        }
    }
    
    companion object {
        /**
         * Factory for Bouncy Castle sockets
         */
        val FACTORY = object: SocketFactory {
            override fun create(socket: SSLSocket): SocketPlatform
                = BouncyCastleSslPlatform()

            override fun isSupported(socket: SSLSocket): Boolean
                = lkGmsXlkBCsKuIk7M7.GfoNNpoQj67k1wW7fXT && socket is BCSSLSocket
        }
    }
}
