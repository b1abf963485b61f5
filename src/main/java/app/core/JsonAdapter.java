/*
 * Converts T from a JSON reader and writes it to a Gson JsonWriter.
 */
package app.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class JsonAdapter<T> {

    public abstract T read(JsonReaderCompat reader);

    public abstract void write(JsonWriter writer,
                               T value) throws IOException;
}
