package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition of ImageLoader: a new ImageLoader; the scope and the parameters are not read.
 */
public final class ImageFactory extends Lambda implements Function2 {
    public static final ImageFactory INSTANCE = new ImageFactory();

    public ImageFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new ImageLoader();
    }
}
