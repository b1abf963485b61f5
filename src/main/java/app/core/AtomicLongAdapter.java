/*
 * Converts AtomicLong values to and from JSON numbers by passing the plain long to a wrapped
 * adapter on write and building a new AtomicLong from its result on read.
 */
package app.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Type adapter that generates JSON numbers for {@code AtomicLong}s.
 */
public class AtomicLongAdapter extends JsonAdapter {

    public final JsonAdapter delegate;

    public AtomicLongAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override public void write(JsonWriter writer, Object value) throws IOException {
        AtomicLong atomicLong = (AtomicLong) value;
        // Writes the value as read at this moment.
        delegate.write(writer, atomicLong.get());
    }

    @Override public Object read(JsonReaderCompat reader) {
        Number number = (Number) delegate.read(reader);
        // Any Number the delegate returns is narrowed with longValue, so 2.9 becomes 2.
        return new AtomicLong(number.longValue());
    }

}
