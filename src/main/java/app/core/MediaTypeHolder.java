package app.core;

import okhttp3.MediaType;

/**
 * Media types of the bodies sent to the backend.
 */
public final class MediaTypeHolder {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private MediaTypeHolder() {
    }
}
