/*
 * Reads a point from JSON, given either as bare numbers or wrapped in an array, and returns a
 * PointF scaled from percent.
 */
package app.core;

public class PointJsonReader implements PointConverter {
    public static final PointJsonReader INSTANCE = new PointJsonReader();

    @Override
    public Object convert(JsonReader2 reader, float scale) throws JsonParseException {
        boolean useArray = reader.peek() == JsonReader2.JsonToken.BEGIN_ARRAY;
        if (useArray)
            reader.beginArray();

        // JSON uses percent, as in 0-100
        final float x = (float) reader.nextDouble();
        final float y = (float) reader.nextDouble();

        // Values after x and y are skipped so the array can be closed cleanly.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (useArray)
            reader.endArray();
        // For example, x 50, y 25 and scale 200 give PointF(100, 50).
        return new PointF((x / 100f) * scale, (y / 100f) * scale);
    }
}
