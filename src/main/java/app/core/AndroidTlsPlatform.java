/*
 * Android TLS platform that hands socket work to a list of SocketAdapter instances built once in
 * the constructor. Each TLS call picks the first adapter whose matchesSocket accepts the socket
 * and passes the work to it. When no adapter matches, protocol selection returns null and
 * configuration does nothing. Cleartext checks go to the system NetworkSecurityPolicy. Certificate
 * chain cleaning prefers the Android X509TrustManagerExtensions path and falls back to a basic
 * cleaner built from a trust root index.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidTlsPlatform extends Platform {

    public static final AndroidTlsPlatform instance = null;
    /**
     * Adapters kept in constructor order and already filtered to those whose isSupported returns
     * true; this order decides which adapter wins when several match one socket.
     */
    public final List<SocketAdapter> providers;
    public static final boolean isAndroid10OrNewer = Platform.Companion.isAndroid()
            && Build.VERSION.SDK_INT >= 29;

    public AndroidTlsPlatform() {
        SocketAdapter socketAdapter;
        String name = System.getProperty("java.vm.name");
        // The Android adapter is added only when the VM name is Dalvik and the API level is 29 or
        // higher; otherwise its slot stays null and filterNotNull drops it.
        if (CollectionUtils.equal("Dalvik", name) && Build.VERSION.SDK_INT >= 29) {
            socketAdapter = new AndroidSocketAdapter();
        } else {
            socketAdapter = null;
        }
        SocketAdapter[] socketAdapters = new SocketAdapter[4];
        socketAdapters[0] = socketAdapter;
        socketAdapters[1] = new FactorySocketAdapter(SocketAdapters.factory);
        socketAdapters[2] = new FactorySocketAdapter(SocketAdapterProvider.conscryptFactory);
        socketAdapters[3] = new FactorySocketAdapter(BouncyCastleSslPlatform.FACTORY);
        List all = ArrayUtils.filterNotNull(socketAdapters);
        // Keep only the adapters supported on this runtime
        ArrayList<SocketAdapter> filtered = new ArrayList<>();
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            Object elem = it.next();
            SocketAdapter sa = (SocketAdapter) elem;
            if (sa.isSupported()) {
                filtered.add(sa);
            }
        }
        this.providers = filtered;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isCleartextTrafficPermitted2(String hostname) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
        SocketAdapter found = null;
        Iterator<SocketAdapter> it = providers.iterator();
        while (it.hasNext()) {
            SocketAdapter sa = it.next();
            if (sa.matchesSocket(socket)) {
                found = sa;
                break;
            }
        }
        // Null here means no adapter claimed the socket, so no negotiated protocol is reported.
        if (found != null) {
            return found.getSelectedProtocol(socket);
        }
        return null;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(
            X509TrustManager trustManager) {
        X509TrustManagerExtensions extensions = null;
        // The constructor can reject a trust manager it does not support with
        // IllegalArgumentException; extensions then stay null and the basic cleaner below is used.
        try {
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
        }
        CertificateChainCleaner result = null;
        if (extensions != null) {
            result = new AndroidCertificateChainCleaner(trustManager, extensions);
        }
        if (result == null) {
            result = new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
        }
        return result;
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname,
                             List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        // A socket that no adapter matches is left unconfigured, and no error is raised.
        SocketAdapter found = null;
        Iterator<SocketAdapter> it = providers.iterator();
        while (it.hasNext()) {
            SocketAdapter sa = it.next();
            if (sa.matchesSocket(socket)) {
                found = sa;
                break;
            }
        }
        if (found != null) {
            found.configureTls(socket, hostname, protocols);
        }
    }
}
