package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class DefaultCacheSerializer extends GeneratedMessageLite.Builder<CacheKey, DefaultCacheSerializer> {

    public DefaultCacheSerializer(int i) {
        // 1 starts from the helper's instance, any other value from the shared one
        super(i != 1 ? CacheKey.getSharedInstance() : CacheKeyHelper.hasTarget());
    }
}
