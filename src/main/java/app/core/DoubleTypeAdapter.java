/*
 * Gson adapter that writes any Number as a JSON number and reads a JSON number back as a Double,
 * with JSON null mapping to null both ways.
 */
package app.core;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends JsonAdapter {
    public DoubleTypeAdapter(Gson gson) {

    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        // Casting null to Number succeeds, so a null value reaches this check and is written as
        // JSON null.
        if (number == null) {
            out.nullValue();
        } else {
            double value1 = number.doubleValue();
            Gson.checkDouble(value1);
            out.value(number);
        }
    }

    @Override
    public Object read(JsonReaderCompat in) {
        Double d;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            d = null;
        } else {
            d = in.nextDouble();
        }
        return d;
    }
}
