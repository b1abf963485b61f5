/*
 * Stateless converter that reads one value with Product.process and multiplies it by scale, so 2.0
 * read at scale 1.5 gives 3.0.
 */
package app.core;

public class ProductEvaluator implements PointConverter {
    public static final ProductEvaluator INSTANCE = new ProductEvaluator();

    @Override
    public Object convert(JsonReader2 keyframeReader, float scale) throws JsonReadException {
        return Product.process(keyframeReader) * scale;
    }
}
