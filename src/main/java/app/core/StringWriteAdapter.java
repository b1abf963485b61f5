/*
 * Singleton writer that casts the value to a String and emits it as a JSON value through the
 * JsonOutput passed as the writer.
 */
package app.core;

import java.io.IOException;

public final class StringWriteAdapter implements ValueWriter {
   public static final StringWriteAdapter INSTANCE = new StringWriteAdapter();

   @Override
   public final void write(Object value, Object writer) throws IOException {
      String str = (String) value;
      JsonOutput jsonOutput = (JsonOutput) writer;
      ValueWriter writers = Writers.STRING;
      jsonOutput.value(str);
   }
}
