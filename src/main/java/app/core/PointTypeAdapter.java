/*
 * Converts the next JSON value into a PointF scaled by the given factor. Arrays and objects are
 * delegated to JsonPointReader, and bare numbers are read inline.
 */
package app.core;

import android.graphics.PointF;

public class PointTypeAdapter implements PointConverter {
    public static final PointTypeAdapter instance = new PointTypeAdapter();

    @Override
    public Object readPoint(JsonReader2 reader, float scale) throws JsonParseException {
        PointF point;
        JsonReader2.Token token = reader.peek();
        if (token == JsonReader2.Token.BEGIN_ARRAY) {
            point = JsonPointReader.read(reader, scale);
        } else if (token == JsonReader2.Token.BEGIN_OBJECT) {
            point = JsonPointReader.read(reader, scale);
        } else if (token == JsonReader2.Token.NUMBER) {
            // Reads two numbers as x then y; for example, 3 and 4 with scale 2 give (6, 8). It
            // then skips any further values left in the enclosing container.
            point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
        return point;
    }
}
