/*
 * Recognizes SSL sockets whose class lives under a given package prefix. It wraps each one in an
 * OpenSslSocketAdapter built around the nearest class in the socket's hierarchy whose simple name
 * is OpenSSLSocketImpl.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public final class OpenSslSocketAdapterFactory implements SocketAdapterFactory {
    public final String packagePrefix;

    public OpenSslSocketAdapterFactory (String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    @Override
    public boolean matchesSocket (final SSLSocket socket) {
        // The appended '.' limits matches to classes inside the package, so prefix "a.b" matches
        // "a.b.X" but not "a.bc.X".
        boolean startsWith = TextUtils2.startsWith(socket.getClass().getName(), "" + packagePrefix + '.', false, 2);
        return startsWith;
    }

    @Override
    public SocketAdapter createSocketAdapter (final SSLSocket socket) throws NoSuchMethodException {
        // Touches the adapter's companion before the lookup.
        Object companion = OpenSslSocketAdapter.Companion;
        Class paramClass = socket.getClass();
        String name = "OpenSSLSocketImpl";
        Class clazz = paramClass;
        // Walks up from the socket's own class through its superclasses and stops at the first
        // class named OpenSSLSocketImpl. Running past the top of the hierarchy raises an
        // AssertionError that names the socket's type.
        for (; ; ) {
            name = "OpenSSLSocketImpl";
            if (CollectionUtils.areEqual(clazz.getSimpleName(), name)) {
                break;
            }
            clazz = clazz.getSuperclass();
            if (clazz == null) {
                throw new AssertionError(("No " + "OpenSSLSocketImpl" + " superclass of socket of type ") + paramClass);
            }
        }
        Class sslSocketClass = clazz;
        return new OpenSslSocketAdapter(sslSocketClass);
    }
}
