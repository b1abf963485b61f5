package app.core;

public final class DefaultCacheSerializer extends KeyedBase<CacheKey, DefaultCacheSerializer> {

    public DefaultCacheSerializer(int i) {
        // 1 starts from the helper's instance, any other value from the shared one
        super(i != 1 ? CacheKey.getSharedInstance() : CacheKeyHelper.hasTarget());
    }
}
