package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;

/**
 * Koin definition of the app's single kotlinx Json codec (the upload workers encode their
 * request bodies with it).
 */
public final class BlockerFactory extends Lambda implements Function2 {
    public static final BlockerFactory INSTANCE = new BlockerFactory();

    public BlockerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return Json.Default;
    }
}
