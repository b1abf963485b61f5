/*
 * Abstract response body exposing a media type, a length and a byte source; string() decodes the
 * whole source with the media type's charset, or UTF-8 when the type or its charset is missing,
 * and closes the source on success and on failure.
 */
package app.core;

import java.io.Closeable;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract ByteSource source();

    public final String string() {
        Charset charset;
        String result;

        ByteSource source = source();

        try {
            MediaType contentType = contentType();
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }

            result = source.readString(IoUtils.readString(source, charset));
        } catch (Throwable e) {
            StdlibUtils.closeFinally(source, e);
            throw e;
        }
        StdlibUtils.closeFinally(source, null);
        return result;
    }

    @Override public void close() {
        IoUtils.closeQuietly(source());
    }
}
